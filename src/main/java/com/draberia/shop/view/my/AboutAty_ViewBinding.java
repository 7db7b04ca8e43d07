/*
 * Copies the about screen's views into the activity's fields, then clears them again. The
 * one-argument constructor searches the activity window's decor view and hands it to the
 * two-argument constructor. unbind nulls every field the constructor set and can run only once per
 * binding.
 */
package com.draberia.shop.view.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class AboutAty_ViewBinding implements Unbinder {
  private AboutAty target;

  @UiThread
  public AboutAty_ViewBinding(AboutAty target) {
    // The decor view is the root of the whole window, so every id below is looked up across the
    // full screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutAty_ViewBinding(AboutAty target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view is not of the
    // requested class.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.aboutImage = Utils.findRequiredViewAsType(source, R.id.about_image, "field 'aboutImage'", ImageView.class);
    target.aboutVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'aboutVersion'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    // divider1 is declared as a plain View, so it uses the untyped lookup and needs no class
    // check.
    target.divider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'divider1'");
    target.layoutUpdate = Utils.findRequiredViewAsType(source, R.id.layout_update, "field 'layoutUpdate'", RelativeLayout.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'versionText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutAty target = this.target;
    // The null check makes a repeated unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvContent = null;
    target.tvShare = null;
    target.aboutImage = null;
    target.aboutVersion = null;
    target.tvOne = null;
    target.divider1 = null;
    target.layoutUpdate = null;
    // Nulling the fields lets the bound views be collected even while the activity object is still
    // referenced.
    target.versionText = null;
  }
}
