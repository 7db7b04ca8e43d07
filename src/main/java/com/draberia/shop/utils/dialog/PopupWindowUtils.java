/*
 * Builds full-width popups for a red-packet layout, two classification layouts and an order
 * layout. Each popup's height is the display height minus the height of the anchor view passed in.
 * Each builder first dismisses and clears the popup it holds, so an instance keeps at most one
 * popup. The popups are returned unshown, and the caller decides where to show them.
 */
package com.draberia.shop.utils.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.draberia.shop.R;

public class PopupWindowUtils {
    /**
     * The single popup this instance manages; each builder replaces it, and dismissPopupWindow
     * clears it.
     */
    private PopupWindow popupWindow;
    /**
     * Supplies the display size and the inflater context for every builder; it is set once in the
     * constructor.
     */
    private Activity activity;
    /**
     * Holds the listener from the most recent builder that takes one; showShopOrPinduoduo leaves
     * it unchanged.
     */
    private PopupWindowListener popupWindowListener;

    public interface PopupWindowOnclick {
        void onClickComplete(String s);
    }

    private final String TAG = "PopupWindowUtils";

    public PopupWindowUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * 红包 popup
     *
     * @param popupWindowListener
     */
    public PopupWindow showRedPaper(PopupWindowListener popupWindowListener, View view) {
        // Closes any popup built earlier by this instance before replacing it.
        dismissPopupWindow();
        this.popupWindowListener = popupWindowListener;
        popupWindow = null;

        // Width and height are read from the default display each time, in pixels.
        int contentWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        int contentHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        View customView = LayoutInflater.from(activity).inflate(R.layout.layout_red_paper, null);
        // Example: a display 1920 pixels high and a 150-pixel anchor give a popup 1770 pixels
        // tall. If the anchor has not been laid out yet, its height is 0 and the popup takes the
        // full display height.
        popupWindow = new PopupWindow(customView, contentWidth, contentHeight - view.getHeight());
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Touches outside the popup do not dismiss it, so it stays open until dismissPopupWindow
        // or the caller closes it.
        popupWindow.setOutsideTouchable(false);
        return popupWindow;
    }

    /**
     * 分类
     *
     * @param view
     * @return
     */
    public PopupWindow showClassification(PopupWindowListener popupWindowListener, View view) {
        dismissPopupWindow();
        this.popupWindowListener = popupWindowListener;
        popupWindow = null;

        int contentWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        int contentHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        View customView = LayoutInflater.from(activity).inflate(R.layout.layout_classification, null);
        popupWindow = new PopupWindow(customView, contentWidth, contentHeight - view.getHeight());
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        return popupWindow;
    }

    public PopupWindow showClassification2(PopupWindowListener popupWindowListener, View view) {
        dismissPopupWindow();
        this.popupWindowListener = popupWindowListener;
        popupWindow = null;

        int contentWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        int contentHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        View customView = LayoutInflater.from(activity).inflate(R.layout.layout_classification2, null);
        popupWindow = new PopupWindow(customView, contentWidth, contentHeight - view.getHeight());
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        return popupWindow;
    }
    /**
     * Takes no listener, so the stored popupWindowListener keeps its previous value.
     */
    public PopupWindow showShopOrPinduoduo(View view) {
        dismissPopupWindow();
        popupWindow = null;

        int contentWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        int contentHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        View customView = LayoutInflater.from(activity).inflate(R.layout.ppw_order, null);
        popupWindow = new PopupWindow(customView, contentWidth, contentHeight - view.getHeight());
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        return popupWindow;
    }
    /**
     * Safe to call with nothing open; clearing the field makes a second call do nothing.
     */
    public void dismissPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public interface PopupWindowListener {
        void onRedClick(String inputMsg);
    }

}
