/*
 * Shows one specification value as a single-line, centred text chip whose background and text
 * colour come from selector resources, so the look follows the view's state. Every constructor
 * applies the same styling, and setAttributeValue stores the value's SkuAttribute and displays its
 * attribute value, which getAttributeValue later hands back to callers.
 */
package com.draberia.shop.view.sku.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.draberia.shop.R;
import com.draberia.shop.entity.good.SkuAttribute;
import com.draberia.shop.view.sku.utils.ScreenUtils;

/*
 *商品规格对应的值控件
 */

@SuppressLint("AppCompatCustomView")
public class SkuItemView extends TextView {

    /**
     * Null until setAttributeValue is called; getAttributeValue returns exactly the object stored
     * here.
     */
    private SkuAttribute attribute;

    public SkuItemView(Context context) {
        super(context);
        init(context);
    }

    public SkuItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SkuItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //初始化
    private void init(Context context) {
        setBackgroundResource(R.drawable.sku_item_selector); //背景设置
        setTextColor(getResources().getColorStateList(R.color.sku_item_text_selector)); //文字颜色设置
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11); //文字大小设置
        setSingleLine(); // 文字单行显示，不自动换行
        setGravity(Gravity.CENTER); // 内容物居中
        // Horizontal padding is 10dp with none vertically, and the 45dp minimum and 200dp maximum
        // widths below bound the chip, so long single-line text cannot widen it past 200dp.
        setPadding(ScreenUtils.dp2PxInt(context, 10), 0, ScreenUtils.dp2PxInt(context, 10), 0);
        // 设置 Button 最小宽度，当内容不足最小宽度时，宽度即为最小宽度，能够对齐宽度不一的文字 Item
        setMinWidth(ScreenUtils.dp2PxInt(context, 45));
        setMaxWidth(ScreenUtils.dp2PxInt(context, 200));
    }

    public SkuAttribute getAttributeValue() {
        return attribute;
    }

    //刷新TextView的值
    public void setAttributeValue(SkuAttribute attribute) {
        this.attribute = attribute;
        // Requires a non-null attribute, since its value text is read right away.
        setText(attribute.getAttrValue());
    }
}
