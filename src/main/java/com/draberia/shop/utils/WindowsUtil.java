/*
 * Looks up the platform's status_bar_height dimension resource and returns it in pixels, or 0 when
 * no such resource id is found.
 */
package com.draberia.shop.utils;

import android.content.Context;

public class WindowsUtil {

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
