/*
 * Caps a ScrollView's height at half the screen height, so taller content scrolls inside it
 * instead of growing the view.
 */
package com.draberia.shop.view.sku.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.draberia.shop.view.sku.utils.ScreenUtils;

/**
 * 限制最大高度的 ScrollView：内容超过屏幕高度的一半时在其中滚动
 */
public class SkuMaxHeightScrollView extends ScrollView {

    public SkuMaxHeightScrollView(Context context) {
        super(context);
    }

    public SkuMaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = ScreenUtils.getScreenHeight(getContext()) / 2;
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // Unbounded specs and limits over the cap become AT_MOST the cap; a limit under the cap is
        // kept. Example with a 1920px screen: an EXACTLY 1200 spec becomes AT_MOST 960, while
        // EXACTLY 800 passes through.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
