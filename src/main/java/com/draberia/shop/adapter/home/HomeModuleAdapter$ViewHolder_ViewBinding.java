/*
 * Looks up the image, label and tap-target layout of a home module row, stores them in
 * HomeModuleAdapter.ViewHolder, and nulls them on unbind. Any of the three ids missing from the
 * row, or bound to another view class, makes the constructor throw.
 */
package com.draberia.shop.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class HomeModuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeModuleAdapter.ViewHolder target;

  @UiThread
  public HomeModuleAdapter$ViewHolder_ViewBinding(HomeModuleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.homeFunImage = Utils.findRequiredViewAsType(source, R.id.home_fun_image, "field 'homeFunImage'", ImageView.class);
    target.homeFunTxt = Utils.findRequiredViewAsType(source, R.id.home_fun_txt, "field 'homeFunTxt'", TextView.class);
    target.homeFunLayout = Utils.findRequiredViewAsType(source, R.id.home_fun_layout, "field 'homeFunLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeModuleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only one unbind per binding is allowed; a second call finds target null and throws.
    this.target = null;

    target.homeFunImage = null;
    target.homeFunTxt = null;
    target.homeFunLayout = null;
  }
}
