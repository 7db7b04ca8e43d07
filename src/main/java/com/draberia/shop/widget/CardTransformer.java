/*
 * Scales and fades ViewPager pages by their distance from the centre, full size and opaque at
 * position 0.
 */
package com.draberia.shop.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 卡片式翻页：当前页原大小，两侧的页缩小并变淡
 */
public class CardTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Distance is clamped to 1, so pages further off keep the minimum: position -0.5 gives
        // scale 0.925 and alpha 0.75; position 1 or beyond gives 0.85 and 0.5.
        float offset = Math.min(1, Math.abs(position));
        float scale = 1 - (1 - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1 - 0.5f * offset);
    }
}
