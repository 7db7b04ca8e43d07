/*
 * Starts Alipay and WeChat payments, each on its own new thread, and hands the results back in two
 * different ways. The Alipay result goes to the caller's Handler as a Message, and the WeChat
 * result is posted as an EventBus event from the main thread. Both call BillingStandIn
 * synchronously on the new thread. The class keeps no state beyond its lazily created singleton.
 */
package com.draberia.shop.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.velbelio.common.utils.DBLog;
import com.draberia.shop.R;
import com.draberia.shop.base.MyApplication;
import com.draberia.shop.entity.EventMessage;
import com.draberia.shop.entity.order.WechatPayBean;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import payment.BillingStandIn;

/**
 * 支付宝 / 微信支付
 */
public class PayUtils {

    private static final String TAG = "PayUtils";

    private static PayUtils payUtils;

    public static synchronized PayUtils getInstance() {
        if (payUtils == null) {
            payUtils = new PayUtils();
        }
        return payUtils;
    }

    /**
     * 支付宝支付：结果 Map(resultStatus, result, memo) 以 what 发给 handler
     */
    public void aliPay(Activity activity, final String orderInfo, final Handler handler, final int what) {
        // A fresh thread for each call keeps BillingStandIn.alipay off the caller's thread; the
        // activity argument is not used here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = BillingStandIn.alipay(orderInfo);
                DBLog.i(TAG, "aliPay:" + result);
                // The Message carries the caller's what code and the result Map as obj, so the
                // handler's own thread decides how to react.
                handler.sendMessage(handler.obtainMessage(what, result));
            }
        }).start();
    }

    /**
     * 微信支付：结果以 WECHAT_PAY_* 事件发出
     */
    public void wechatPay(final WechatPayBean wechatPayBean) {
        //微信服务端把支付结果通知到商城服务端
        final String notifyUrl = MyApplication.getInstance().getString(R.string.server_url) + "/api/orders-service/payment/wechat-notify";
        new Thread(new Runnable() {
            @Override
            public void run() {
                // errCode is mapped below: 0 gives WECHAT_PAY_SUCCESS, -2 gives
                // WECHAT_PAY_USER_CANCEL, and any other value, for example -1, gives
                // WECHAT_PAY_FAIL.
                final int errCode = BillingStandIn.wechat(wechatPayBean.getPrepay_id(), notifyUrl);
                DBLog.i(TAG, "wechatPay errCode:" + errCode);
                // Posting through a main-looper Handler makes subscribers receive the event from
                // the main thread, not from this worker.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        String code = errCode == 0 ? EventMessage.Code.WECHAT_PAY_SUCCESS
                                : errCode == -2 ? EventMessage.Code.WECHAT_PAY_USER_CANCEL : EventMessage.Code.WECHAT_PAY_FAIL;
                        EventBus.getDefault().post(new EventMessage(code));
                    }
                });
            }
        }).start();
    }
}
