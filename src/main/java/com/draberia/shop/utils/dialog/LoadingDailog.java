/*
 * Builds a loading dialog entirely in code. Builder collects the message and cancel options, and
 * create assembles a vertical layout with a spinner above a text view. It then wraps that layout
 * in a titleless dialog whose window background is transparent. The text view is also stored in
 * the static msgText field, so other code can change the message of the most recently created
 * dialog; each create call replaces it.
 */
package com.draberia.shop.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner above the message, on a dark rounded panel. Its view is built in code.
 */
public class LoadingDailog extends Dialog {

    /**
     * Set by every create call, so it refers to the text view of the last dialog built; it is null
     * until the first one.
     */
    public static TextView msgText;

    public LoadingDailog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String message;
        /**
         * Defaults: the message is shown, and neither the back key nor a touch outside cancels the
         * dialog.
         */
        private boolean isShowMessage = true;
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowMessage(boolean isShowMessage) {
            this.isShowMessage = isShowMessage;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        public LoadingDailog create() {
            float density = context.getResources().getDisplayMetrics().density;
            // 20 dp in pixels, truncated by the cast; for example, density 3.0 gives 60 px and
            // density 1.5 gives 30 px.
            int padding = (int) (20 * density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            // ARGB colour: black with alpha 0xCC, so the panel is mostly opaque.
            background.setColor(0xCC000000);
            background.setCornerRadius(8 * density);
            layout.setBackground(background);
            layout.addView(new ProgressBar(context));
            msgText = new TextView(context);
            msgText.setTextColor(Color.WHITE);
            // The gap above the text is half the padding, for example 30 px at density 3.0.
            msgText.setPadding(0, padding / 2, 0, 0);
            msgText.setText(message);
            // GONE rather than INVISIBLE, so a hidden message takes no space and the panel shrinks
            // to the spinner.
            msgText.setVisibility(isShowMessage ? View.VISIBLE : View.GONE);
            layout.addView(msgText);

            LoadingDailog dialog = new LoadingDailog(context);
            // Must come before setContentView, because Android rejects window feature requests
            // once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            // The transparent window background leaves only the rounded panel visible, with no
            // default dialog frame behind it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            return dialog;
        }
    }
}
