package com.draberia.shop.widget.swipviewabout;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 左滑的行：行里tag为containerTag的容器向左滚动，露出右侧的操作区，最多滚动Extension.getActionWidth()
 */
public class PlusItemSlideCallback {

    private String containerTag;

    public PlusItemSlideCallback(String containerTag) {
        this.containerTag = containerTag;
    }

    /**
     * 行没有实现Extension或没有该容器时返回null，不能滑动
     */
    View getSlideView(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof Extension)) {
            return null;
        }
        return holder.itemView.findViewWithTag(containerTag);
    }

    void slide(View slideView, float scrollX, float actionWidth) {
        slideView.scrollTo((int) Math.max(0, Math.min(scrollX, actionWidth)), 0);
    }

    /**
     * 松手后滑过操作区一半就展开，否则收回；返回是否展开
     */
    boolean settle(View slideView, float actionWidth) {
        boolean open = slideView.getScrollX() > actionWidth / 2;
        moveTo(slideView, open ? (int) actionWidth : 0);
        return open;
    }

    void moveTo(View slideView, int scrollX) {
        ObjectAnimator.ofInt(slideView, "scrollX", scrollX).setDuration(200).start();
    }
}
