/*
 * Draws six digit boxes and lays a transparent numeric EditText over them to capture typing,
 * copying its text into the boxes after every change. The EditText owns the code: the boxes are
 * display only, the box at the next free position is outlined in the highlight colour, and the
 * listener hears each change and the moment the sixth digit arrives.
 */
package com.draberia.shop.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbelio.common.utils.DensityUtil;

/**
 * 验证码输入框：6个数字格，输入由一个透明的输入框接收。每次输入变化回调onInput，输满6位回调onSucess
 */
public class PhoneCode extends FrameLayout implements TextWatcher {

    private static final int CODE_LENGTH = 6;

    private TextView[] codeViews = new TextView[CODE_LENGTH];
    private EditText editText;
    private OnInputListener onInputListener;

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout boxes = new LinearLayout(context);
        int margin = DensityUtil.dp2px(context, 5);
        for (int i = 0; i < CODE_LENGTH; i++) {
            codeViews[i] = new TextView(context);
            codeViews[i].setGravity(Gravity.CENTER);
            codeViews[i].setTextColor(0xFF333333);
            codeViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(margin, 0, margin, 0);
            boxes.addView(codeViews[i], lp);
        }
        // Boxes are added first and the EditText afterwards, so the EditText sits on top and
        // receives the taps and keyboard focus.
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter stops input at six characters, so the text never grows past the box count.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setCursorVisible(false);
        // Transparent text, background and hidden cursor leave only the boxes visible.
        editText.setTextColor(0x00000000);
        editText.setBackgroundColor(0x00000000);
        editText.addTextChangedListener(this);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Draws empty boxes with the first outlined before any input.
        showCode("");
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            codeViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFFFFFFF);
            // The box at index code.length is the next to fill; with six digits no index matches,
            // so no box is outlined. Example: "12" fills boxes 0 and 1 and outlines box 2.
            bg.setStroke(DensityUtil.dp2px(getContext(), 1), i == code.length() ? 0xFFFF4700 : 0xFFCCCCCC);
            codeViews[i].setBackground(bg);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String code = s.toString();
        showCode(code);
        // Without a listener the boxes still update.
        if (onInputListener == null) {
            return;
        }
        // onInput fires on every change, deletions included; onSucess follows it only when the
        // text reaches six digits, and fires again if a digit is removed and retyped.
        onInputListener.onInput();
        if (code.length() == CODE_LENGTH) {
            onInputListener.onSucess(code);
        }
    }

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }
}
