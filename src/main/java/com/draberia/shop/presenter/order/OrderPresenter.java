package com.draberia.shop.presenter.order;

import android.content.Context;

import com.draberia.shop.base.BasePresenter;
import com.draberia.shop.contract.order.IOrder;
import com.draberia.shop.model.order.OrderModel;

import org.json.JSONObject;

/**
 * Forwards each IOrder call unchanged to a single OrderModel built with this presenter.
 */
public class OrderPresenter extends BasePresenter implements IOrder {

    private OrderModel orderModel;

    public OrderPresenter(Context context) {
        orderModel = new OrderModel(context, this);
    }

    @Override
    public void shopOrderInfo(String userId, String orderStatus, int offset, int size) {
        // offset and size are forwarded as given, with no range check here.
        orderModel.shopOrderInfo(userId, orderStatus, offset, size);
    }

    @Override
    public void pddOrderInfo(String userId, String orderStatus, int offset, int size) {
        orderModel.pddOrderInfo(userId, orderStatus, offset, size);
    }

    @Override
    public void confirmOrder(String orderNo) {
        orderModel.confirmOrder(orderNo);
    }

    @Override
    public void remindShipment(String orderNo) {
        orderModel.remindShipment(orderNo);
    }

    @Override
    public void closeOrder(String orderNo) {
        orderModel.closeOrder(orderNo);
    }

    @Override
    public void deleteOrder(String orderNo) {
        orderModel.deleteOrder(orderNo);
    }

    @Override
    public void queryLogistics(String orderNo) {
        orderModel.queryLogistics(orderNo);
    }

    @Override
    public void queryOrderFreight(JSONObject params) {
        // The JSONObject is handed on by reference, and this class neither copies nor reads it.
        orderModel.queryOrderFreight(params);
    }

    @Override
    public void createOrder(JSONObject params) {
        orderModel.createOrder(params);
    }

    @Override
    public void payOrder(JSONObject params, String payWay) {
        orderModel.payOrder(params, payWay);
    }

    @Override
    public void getOrderNum(String token) {
        // Same name as MinePresenter.getOrderNum, but here the call reaches OrderModel.
        orderModel.getOrderNum(token);
    }

    @Override
    public void alipaySyncCheck(JSONObject params) {
        orderModel.alipaySyncCheck(params);
    }

    @Override
    public void getAccountBalance() {
        orderModel.getAccountBalance();
    }

    @Override
    public void goodsList(String orderNo) {
        orderModel.goodsList(orderNo);
    }

    @Override
    public void paySuccess(String orderNo) {
        orderModel.paySuccess(orderNo);
    }
}
