package com.draberia.shop.contract.order;

import org.json.JSONObject;

/**
 * createOrder, payOrder, alipaySyncCheck and queryOrderFreight take a raw JSONObject, so the
 * compiler checks none of their field names.
 */
public interface IOrder {
    /**
     * 创建订单
     */
    void createOrder(JSONObject jsonObject);

    /**
     * 支付订单
     */
    void payOrder(JSONObject jsonObject,String payWay);

    /**
     * 付款成功页面获取订单信息
     */
    void paySuccess(String orderId);

    /**
     * 关闭订单
     */
    void closeOrder(String orderId);

    /**
     * 确认收货
     */
    void confirmOrder(String orderId);

    /**
     * 删除订单
     */
    void deleteOrder(String orderId);

    /**
     * 获取账户余额
     */
    void getAccountBalance();

    /**
     * 商家订单列表
     */
    void shopOrderInfo(String userId,String orderStatus,int page,int size);

    /**
     * 拼多多订单列表
     */
    void pddOrderInfo(String userId,String orderStatus,int page,int size);

    /**
     * 查询订单状态数量
     */
    void getOrderNum(String userId);

    /**
     * 提醒发货
     */
    void remindShipment(String orderId);

    /**
     * 查询物流
     */
    void queryLogistics(String transportOrderId);

    /**
     * 支付宝回调成功
     */
    void alipaySyncCheck(JSONObject jsonObject);

    /**
     * 根据订单号获取商品列表
     */
    void goodsList(String goodsIds);

    /**
     * 查询订单运费
     */
    void queryOrderFreight(JSONObject jsonObject);
}
