/*
 * Converts dp to whole pixels and reports the screen height in pixels, both from the context's
 * display metrics.
 */
package com.draberia.shop.view.sku.utils;

import android.content.Context;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtils {

    /**
     * dp 转 px，四舍五入取整
     */
    public static int dp2PxInt(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest: 13dp at density 1.5 gives 19.5 + 0.5 =
        // 20.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
