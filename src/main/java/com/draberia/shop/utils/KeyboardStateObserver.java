/*
 * Watches layout changes of the activity's content view and reports keyboard show and hide only
 * when the state changes. Each layout pass compares the window's visible height with the root view
 * height. The listener can be set at any time and is skipped while it is null.
 */
package com.draberia.shop.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.velbelio.common.utils.DBLog;

/**
 * 软键盘显示/隐藏监听：可见区域比根布局矮四分之一以上时视为键盘弹出
 */
public class KeyboardStateObserver {

    private static final String TAG = "KeyboardStateObserver";

    private View contentView;
    /**
     * Starts false, so a first layout with no keyboard fires nothing.
     */
    private boolean keyboardShow;
    private OnKeyboardVisibilityListener listener;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        contentView = activity.findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyChanged();
            }
        });
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    private void possiblyChanged() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int rootHeight = contentView.getRootView().getHeight();
        // Example: with a root 2000 px tall and a visible frame 1200 px tall, 800 > 500, so the
        // keyboard counts as shown; with 1900 px visible, 100 is not over 500, so it counts as
        // hidden.
        boolean show = rootHeight - (r.bottom - r.top) > rootHeight / 4;
        if (show == keyboardShow) {
            return;
        }
        keyboardShow = show;
        DBLog.i(TAG, "键盘" + (show ? "弹出" : "收起"));
        if (listener != null) {
            if (show) {
                listener.onKeyboardShow();
            } else {
                listener.onKeyboardHide();
            }
        }
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
