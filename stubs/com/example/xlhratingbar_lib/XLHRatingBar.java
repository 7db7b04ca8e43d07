// Stand-in for the unserved XLHRatingBar library: a row of five stars, the first countSelected of them
// lit (at first the layout's app:countSelected, else none). Once a change listener is set, tapping a
// star selects it and those before it and reports the count.
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XLHRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private OnRatingChangeListener listener;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int count = i + 1;
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(16);
            star.setPadding(2, 0, 2, 0);
            star.setOnClickListener(v -> {
                if (listener != null) {
                    setCountSelected(count);
                    listener.onChange(count);
                }
            });
            star.setClickable(false);
            addView(star);
        }
        setCountSelected(attrs == null ? 0 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "countSelected", 0));
    }

    public void setCountSelected(int countSelected) {
        for (int i = 0; i < STAR_COUNT; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < countSelected ? 0xFFFFA200 : 0xFFDDDDDD);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
        for (int i = 0; i < STAR_COUNT; i++) {
            getChildAt(i).setClickable(listener != null);
        }
    }

    public interface OnRatingChangeListener {

        void onChange(int countSelected);
    }
}
