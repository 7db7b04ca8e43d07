/*
 * Sends every order request: create, pay, confirm payment, close, confirm receipt, delete,
 * balance, shop and pdd order lists, order counts, shipment reminder, logistics, payment sync
 * check, goods list and freight. Actions the user waits on show a dialog with a text, while
 * background queries run with show false. Each method sets the shared perform first, because
 * httpPerform receives that same object.
 */
package com.draberia.shop.model.order;

import android.content.Context;

import com.draberia.shop.base.BaseModel;
import com.draberia.shop.base.IBaseListener;
import com.draberia.shop.contract.order.IOrder;

import org.json.JSONObject;

public class OrderModel extends BaseModel implements IOrder {

    public OrderModel(Context context, IBaseListener listener) {
        super(context, listener);
    }

    @Override
    public void createOrder(JSONObject jsonObject) {
        perform.setShow(true);
        perform.setShowContent("创建订单中");
        httpPerform.createOrder(perform, jsonObject);
    }

    @Override
    public void payOrder(JSONObject jsonObject, String payWay) {
        perform.setShow(true);
        perform.setShowContent("支付中");
        httpPerform.payOrder(perform, jsonObject, payWay);
    }

    @Override
    public void paySuccess(String orderId) {
        perform.setShow(false);
        httpPerform.paySuccess(perform, orderId);
    }

    @Override
    public void closeOrder(String orderId) {
        perform.setShow(true);
        perform.setShowContent("取消订单中");
        httpPerform.closeOrder(perform, orderId);
    }

    @Override
    public void confirmOrder(String orderId) {
        perform.setShow(true);
        perform.setShowContent("确认收货中");
        httpPerform.confirmOrder(perform, orderId);
    }

    @Override
    public void deleteOrder(String orderId) {
        perform.setShow(true);
        perform.setShowContent("删除中");
        httpPerform.deleteOrder(perform, orderId);
    }

    @Override
    public void getAccountBalance() {
        perform.setShow(false);
        httpPerform.getAccountBalance(perform);
    }

    @Override
    public void shopOrderInfo(String userId, String status, int page, int size) {
        perform.setShow(false);
        // The arguments reach httpPerform in a different order, with page and size before userId
        // and status; the same holds for pddOrderInfo.
        httpPerform.shopOrderInfo(perform, page, size, userId, status);
    }

    @Override
    public void pddOrderInfo(String userId, String status, int page, int size) {
        perform.setShow(false);
        httpPerform.pddOrderInfo(perform, page, size, userId, status);
    }

    @Override
    public void getOrderNum(String userId) {
        perform.setShow(false);
        httpPerform.getOrderNum(perform, userId);
    }

    @Override
    public void remindShipment(String orderId) {
        perform.setShow(false);
        httpPerform.remindShipment(perform, orderId);
    }

    @Override
    public void queryLogistics(String transportOrderId) {
        perform.setShow(true);
        perform.setShowContent("查询物流中");
        // The text is set on every call because the shared perform otherwise keeps whatever text
        // the previous dialog request left there.
        httpPerform.queryLogistics(perform, transportOrderId);
    }

    @Override
    public void alipaySyncCheck(JSONObject jsonObject) {
        perform.setShow(false);
        httpPerform.alipaySyncCheck(perform, jsonObject);
    }

    @Override
    public void goodsList(String goodsIds) {
        perform.setShow(false);
        httpPerform.goodsList(perform, goodsIds);
    }

    @Override
    public void queryOrderFreight(JSONObject jsonObject) {
        perform.setShow(false);
        httpPerform.queryOrderFreight(perform, jsonObject);
    }
}
