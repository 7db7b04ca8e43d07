/*
 * Forwards every scroll position change to a single optional listener, after NestedScrollView has
 * handled it.
 */
package com.draberia.shop.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 可监听滚动位置的ScrollView
 */
public class MyScrollViewL extends NestedScrollView {

    private OnScrollListener onScrollListener;

    public MyScrollViewL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Setting a listener replaces the previous one; null stops the callbacks.
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Coordinates are passed as received, so t minus oldt gives the vertical distance
            // moved since the last call.
            onScrollListener.onScrollchanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollListener {
        void onScrollchanged(int x, int y, int oldx, int oldy);
    }
}
