/*
 * Copies the account settings screen's header views, setting rows and log-out button into the
 * activity's fields, then clears them. The one-argument constructor searches the activity window's
 * decor view and hands it to the two-argument constructor. unbind nulls every field the
 * constructor set and can run only once per binding.
 */
package com.draberia.shop.view.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class AccountSettingAty_ViewBinding implements Unbinder {
  private AccountSettingAty target;

  @UiThread
  public AccountSettingAty_ViewBinding(AccountSettingAty target) {
    // The window's decor view is the search root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingAty_ViewBinding(AccountSettingAty target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing or the view's class
    // does not match. A layout edit that drops or retypes one of these views therefore fails as
    // the screen is built.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    target.llVoiceNotification = Utils.findRequiredViewAsType(source, R.id.ll_voice_notification, "field 'llVoiceNotification'", LinearLayout.class);
    target.llClear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'llClear'", LinearLayout.class);
    target.llAbout = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    target.btnLogOut = Utils.findRequiredViewAsType(source, R.id.btn_log_out, "field 'btnLogOut'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingAty target = this.target;
    // target is the only record that the binding is live. A second unbind finds it null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so that no bound view
    // outlives the binding through the activity.
    target.tvBack = null;
    target.tvContent = null;
    target.tvShare = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.llHead = null;
    target.llAddress = null;
    target.llAccount = null;
    target.llVoiceNotification = null;
    target.llClear = null;
    target.llAbout = null;
    target.btnLogOut = null;
  }
}
