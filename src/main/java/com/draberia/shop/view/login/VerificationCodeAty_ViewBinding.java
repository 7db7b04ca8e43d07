/*
 * Copies the verification-code screen's text views and PhoneCode widget into the activity's
 * fields, then clears them again. The one-argument constructor searches the activity window's
 * decor view and hands it to the two-argument constructor, which fills each field. unbind nulls
 * the same fields and works only once per binding.
 */
package com.draberia.shop.view.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;
import com.draberia.shop.widget.PhoneCode;

public class VerificationCodeAty_ViewBinding implements Unbinder {
  private VerificationCodeAty target;

  @UiThread
  public VerificationCodeAty_ViewBinding(VerificationCodeAty target) {
    // Passing the decor view lets every lookup search the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationCodeAty_ViewBinding(VerificationCodeAty target, View source) {
    this.target = target;

    // Each required lookup throws, with a message naming the field, if the id is missing or the
    // view has a different type, so a layout change shows up as soon as the screen is built.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvCoutDown = Utils.findRequiredViewAsType(source, R.id.tv_cout_down, "field 'tvCoutDown'", TextView.class);
    target.tvCoutDownTxt = Utils.findRequiredViewAsType(source, R.id.tv_cout_down_txt, "field 'tvCoutDownTxt'", TextView.class);
    target.pc1 = Utils.findRequiredViewAsType(source, R.id.pc_1, "field 'pc1'", PhoneCode.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationCodeAty target = this.target;
    // A second unbind finds target already null and throws, so each binding must be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the activity is no longer held
    // even if a later step fails.
    this.target = null;

    target.tvBack = null;
    target.tvContent = null;
    target.tvShare = null;
    target.tvPhoneNum = null;
    target.tvCoutDown = null;
    target.tvCoutDownTxt = null;
    target.pc1 = null;
  }
}
