/*
 * Keeps one shared loading dialog in static fields so that any screen can show it, change its text
 * or close it. showDialog reuses the dialog while it is on screen and only sets the new message on
 * it; otherwise it builds a new cancelable one and shows it. dismDialog closes it and clears the
 * reference. Any exception on either path is caught and only logged.
 */
package com.draberia.shop.utils.dialog;

import android.content.Context;

import com.velbelio.common.utils.DBLog;

public class Progreess {
    public static LoadingDailog loadingDailog;
    public static String showMessage;
    public static String TAG = "Progreess";
    public static void dismDialog() {
        try {
            loadingDailog.dismiss();
            // Clearing the reference makes the next showDialog build a fresh dialog instead of
            // updating one that is closed.
            loadingDailog = null;
        } catch (Exception e) {
            DBLog.i(TAG,"报错了");
        }
    }

    public static void showDialog(Context context, String message) {
        try {
            if (loadingDailog != null && loadingDailog.isShowing()){
                LoadingDailog.msgText.setText(message);
                DBLog.i(TAG,"显示字体："+message);
            }else {
                DBLog.i(TAG,"重新创建  "+message);
                LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(context)
                        .setCancelable(true)
                        .setCancelOutside(true)
                        .setShowMessage(true)
                        .setMessage(message);
                loadingDailog = loadBuilder.create();
                loadingDailog.show();
            }
        } catch (Exception e) {
            DBLog.i(TAG,"Progreess启动报错了");
        }
    }
}
