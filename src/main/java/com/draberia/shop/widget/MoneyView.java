/*
 * Shows a price as a "￥" sign followed by the amount, and keeps the bare amount for reading back.
 */
package com.draberia.shop.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 金额显示：小号“￥”加大号金额（元），红色。getMoneyText 返回不带符号的金额
 */
public class MoneyView extends AppCompatTextView {

    private String money = "";

    public MoneyView(Context context) {
        this(context, null);
    }

    public MoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults for the amount part; the sign is shrunk separately in setMoneyText.
        setTextColor(0xFFFF4700);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    public void setMoneyText(String money) {
        this.money = money;
        SpannableString text = new SpannableString("￥" + money);
        // Only index 0, the sign, is set to 12dp, so the amount keeps the 18sp size. A null amount
        // shows "￥null" while getMoneyText returns null.
        text.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }

    public String getMoneyText() {
        return money;
    }
}
