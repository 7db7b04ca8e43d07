/*
 * Looks up the twelve child views of a cart row by resource ID under the given root view and
 * stores each in the matching field of a ShoppingAdapter.ShoppingViewHolder, then sets those
 * fields back to null on unbind. The constructor fills every field at once, and unbind works only
 * once per instance: a second call finds the stored holder already null and throws
 * IllegalStateException.
 */
package com.draberia.shop.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;
import com.draberia.shop.widget.MoneyView;

public class ShoppingAdapter$ShoppingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is non-null from construction until the first unbind, and
   * its null value is what marks the bindings as cleared.
   */
  private ShoppingAdapter.ShoppingViewHolder target;

  @UiThread
  public ShoppingAdapter$ShoppingViewHolder_ViewBinding(ShoppingAdapter.ShoppingViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, with the quoted field description in its message, when the ID
    // is absent under source or the view cannot be cast to the given class, so removing or
    // retyping one of these views in the layout fails when the row is created.
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
    target.mvPrice = Utils.findRequiredViewAsType(source, R.id.mv_price, "field 'mvPrice'", MoneyView.class);
    target.ivSub = Utils.findRequiredViewAsType(source, R.id.iv_sub, "field 'ivSub'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.slideItem = Utils.findRequiredViewAsType(source, R.id.slideItem, "field 'slideItem'", RelativeLayout.class);
    target.slide = Utils.findRequiredViewAsType(source, R.id.slide, "field 'slide'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local first because this.target is nulled before the fields are
    // cleared, and the fields still have to be reached through it.
    ShoppingAdapter.ShoppingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbCheck = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvRed = null;
    target.mvPrice = null;
    target.ivSub = null;
    target.tvNum = null;
    target.ivAdd = null;
    target.tvDelete = null;
    target.slideItem = null;
    target.slide = null;
  }
}
