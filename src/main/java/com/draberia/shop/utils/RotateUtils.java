/*
 * Animates a view's rotation over 200 ms from its current angle to 0° when flag is true and to
 * 180° otherwise.
 */
package com.draberia.shop.utils;

import android.view.View;

/**
 * 排序箭头旋转：升序朝上(0°)，降序朝下(180°)
 */
public class RotateUtils {

    public static void rotateArrow(View arrow, boolean flag) {
        arrow.animate().setDuration(200).rotation(flag ? 0 : 180).start();
    }
}
