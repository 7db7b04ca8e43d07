/*
 * Routes IOrder calls to an OrderModel created from the context and this presenter. These calls
 * cover order listings, status changes, logistics, freight, order creation, payment and its
 * checks, balance and goods lookup. Every method forwards its arguments unchanged, and the
 * JSONObject parameters are handed on as the same objects without being read here.
 */
package com.draberia.shop.presenter.order;

import android.content.Context;

import com.draberia.shop.base.BasePresenter;
import com.draberia.shop.contract.order.IOrder;
import com.draberia.shop.model.order.OrderModel;

import org.json.JSONObject;

public class OrderPresenter extends BasePresenter implements IOrder {

    private OrderModel orderModel;

    public OrderPresenter(Context context) {
        orderModel = new OrderModel(context, this);
    }

    @Override
    public void shopOrderInfo(String userId, String orderStatus, int page, int size) {
        // page and size are forwarded as given, with no range check here.
        orderModel.shopOrderInfo(userId, orderStatus, page, size);
    }

    @Override
    public void pddOrderInfo(String userId, String orderStatus, int page, int size) {
        // Takes the same userId, orderStatus, page and size as shopOrderInfo but calls a separate
        // model method.
        orderModel.pddOrderInfo(userId, orderStatus, page, size);
    }

    @Override
    public void confirmOrder(String orderId) {
        orderModel.confirmOrder(orderId);
    }

    @Override
    public void remindShipment(String orderId) {
        orderModel.remindShipment(orderId);
    }

    @Override
    public void closeOrder(String orderId) {
        orderModel.closeOrder(orderId);
    }

    @Override
    public void deleteOrder(String orderId) {
        orderModel.deleteOrder(orderId);
    }

    @Override
    public void queryLogistics(String transportOrderId) {
        orderModel.queryLogistics(transportOrderId);
    }

    @Override
    public void queryOrderFreight(JSONObject params) {
        // The params object is forwarded without reading or copying any of its fields.
        orderModel.queryOrderFreight(params);
    }

    @Override
    public void createOrder(JSONObject params) {
        orderModel.createOrder(params);
    }

    @Override
    public void payOrder(JSONObject params, String payWay) {
        // The payWay string travels next to params, and both go to the model as given.
        orderModel.payOrder(params, payWay);
    }

    @Override
    public void getOrderNum(String userId) {
        // Same signature as MinePresenter.getOrderNum, but served by OrderModel.
        orderModel.getOrderNum(userId);
    }

    @Override
    public void alipaySyncCheck(JSONObject params) {
        // Like the other JSONObject methods, this passes params through untouched.
        orderModel.alipaySyncCheck(params);
    }

    @Override
    public void getAccountBalance() {
        orderModel.getAccountBalance();
    }

    @Override
    public void goodsList(String goodsIds) {
        // goodsIds is a single string rather than a list, passed as supplied.
        orderModel.goodsList(goodsIds);
    }

    @Override
    public void paySuccess(String orderId) {
        // Forwards only the order id.
        orderModel.paySuccess(orderId);
    }
}
