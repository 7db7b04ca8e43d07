/*
 * Hands out a view id from the platform's id generator for views created in code.
 */
package com.draberia.shop.view.sku.utils;

import android.view.View;

/**
 * 动态生成控件 id
 */
public class ViewUtils {

    public static int generateViewId() {
        return View.generateViewId();
    }
}
