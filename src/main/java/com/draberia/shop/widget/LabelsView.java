/*
 * Flows its children left to right into rows, wrapping when the next child would pass the right
 * padding, with the same gap between columns and rows. setLabels fills it with styled text labels
 * that carry their item as a tag; clicks optionally make one label the only selected one, then
 * tell the listener which item and position were hit. onMeasure and onLayout apply the same wrap
 * rule and must stay in step, or measured rows and placed rows will differ.
 */
package com.draberia.shop.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velbelio.common.utils.DensityUtil;

import java.util.List;

/**
 * 标签流式布局：标签(或 addView 加入的子控件)按行排列，一行放不下时换行。单选时点击的标签被选中（红色），再通知点击监听
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    public enum SelectType {
        NONE, SINGLE
    }

    private SelectType selectType = SelectType.NONE;
    private OnLabelClickListener onLabelClickListener;
    /**
     * Gap in pixels used both between labels on a row and between rows.
     */
    private int space;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = DensityUtil.dp2px(getContext(), 10);
    }

    public void setSelectType(SelectType selectType) {
        this.selectType = selectType;
        // Changing the mode clears any existing selection, so a label chosen under one mode never
        // carries over.
        clearAllSelect();
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        // Previous labels are always removed; a null list leaves the view empty.
        removeAllViews();
        if (labels == null) {
            return;
        }
        int h = DensityUtil.dp2px(getContext(), 12), v = DensityUtil.dp2px(getContext(), 5);
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setPadding(h, v, h, v);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setSingleLine();
            // The tag holds the item so onClick can hand it back without a separate list.
            label.setTag(labels.get(i));
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            label.setOnClickListener(this);
            setSelect(label, false);
            addView(label);
        }
    }

    public void clearLabels() {
        removeAllViews();
    }

    public void clearAllSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            setSelect((TextView) getChildAt(i), false);
        }
    }

    @Override
    public void onClick(View v) {
        if (selectType == SelectType.SINGLE) {
            // Single mode clears every label before marking the clicked one, so at most one is
            // selected; in NONE mode the click only reaches the listener.
            clearAllSelect();
            setSelect((TextView) v, true);
        }
        if (onLabelClickListener != null) {
            // Position is the child index, which equals the item index when the labels came from
            // setLabels.
            onLabelClickListener.onLabelClick((TextView) v, v.getTag(), indexOfChild(v));
        }
    }

    private void setSelect(TextView label, boolean select) {
        label.setSelected(select);
        label.setTextColor(select ? 0xFFFF4700 : 0xFF333333);
        // A new rounded background is built each time, so labels never share one drawable.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(DensityUtil.dp2px(getContext(), 14));
        bg.setColor(select ? 0xFFFFEDE5 : 0xFFF2F2F2);
        label.setBackground(bg);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit every child fits on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, lineHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 check keeps a child wider than the row on the current empty row instead of
            // opening a blank row first. Example: limit 300, gap 30, children 120 wide: the first
            // ends at 150, the second at 300, the third would end at 420, so it wraps.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + space;
                x = 0;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + space;
            // Subtracting the trailing gap gives the row's real width; in the example the widest
            // row is 270.
            width = Math.max(width, x - space);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The last row is added here because wrapping only adds completed rows.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Same wrap test as onMeasure, counted from the left padding.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + space;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + space;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }
}
