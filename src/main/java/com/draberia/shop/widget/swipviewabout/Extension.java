package com.draberia.shop.widget.swipviewabout;

/**
 * 可左滑的行（ViewHolder）实现：左滑露出的操作区宽度（px）
 */
public interface Extension {
    float getActionWidth();
}
