package com.velbelio.common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static int toInt(String str) {
        return toInt(str, 0);
    }

    /**
     * 转 int，空或非数字时返回 defValue
     */
    public static int toInt(String str, int defValue) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * 分转元，保留 scale 位小数，例如 ("4180", 2) -> "41.80"；空值按 0 处理
     */
    public static String fen2yuan(String fen, int scale) {
        if (isEmpty(fen)) {
            fen = "0";
        }
        return new BigDecimal(fen.trim()).movePointLeft(2).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 界面跳转时 Bundle 中传递的值，没有时返回 null
     */
    public static Object GetObject(Activity activity, String key) {
        Bundle extras = activity.getIntent().getExtras();
        return extras == null ? null : extras.get(key);
    }

    public static String GetIntentS(Activity activity, String key) {
        return GetIntentS(activity.getIntent(), key);
    }

    public static String GetIntentS(Intent intent, String key) {
        Bundle extras = intent.getExtras();
        Object value = extras == null ? null : extras.get(key);
        return value == null ? null : value.toString();
    }

    /**
     * 昵称：中文、字母、数字、下划线，1-16 位
     */
    public static boolean checkNickName(String name) {
        return name != null && name.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9_]{1,16}$");
    }

    public static void copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 手机号中间四位隐藏：13812345678 -> 138****5678
     */
    public static String mobileEncrypt(String mobile) {
        if (isEmpty(mobile)) {
            return mobile;
        }
        return mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 时间戳（秒）转日期 yyyy-MM-dd
     */
    public static String toStringDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000L));
    }

    /**
     * 32 位小写 MD5
     */
    public static String encodeByMD5(String str) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            DBLog.e("StringUtils", "encodeByMD5:" + e.getMessage());
            return "";
        }
    }
}
