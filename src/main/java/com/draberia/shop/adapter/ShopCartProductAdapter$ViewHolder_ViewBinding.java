/*
 * Finds the thirteen child views of a shopping-cart product row by id, casts each to the type of
 * its field and stores it in the row holder. The holder's constructor reaches this class through
 * ButterKnife.bind. unbind later sets those same fields back to null.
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

public class ShopCartProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopCartProductAdapter.ViewHolder target;

  @UiThread
  public ShopCartProductAdapter$ViewHolder_ViewBinding(ShopCartProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of a different type makes the lookup throw, with the quoted field
    // name in the message, so the row layout must hold all thirteen views.
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
    target.mvPrice = Utils.findRequiredViewAsType(source, R.id.mv_price, "field 'mvPrice'", MoneyView.class);
    target.ivSub = Utils.findRequiredViewAsType(source, R.id.iv_sub, "field 'ivSub'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    // The field named textView is bound to a LinearLayout, not a TextView, and its declared type
    // in the holder matches that.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.slide = Utils.findRequiredViewAsType(source, R.id.slide, "field 'slide'", LinearLayout.class);
    target.slideItem = Utils.findRequiredViewAsType(source, R.id.slideItem, "field 'slideItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartProductAdapter.ViewHolder target = this.target;
    // The target is null only after a previous unbind, so the bindings can be cleared just once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row's views from the holder.
    target.cbCheck = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvRed = null;
    target.mvPrice = null;
    target.ivSub = null;
    target.tvNum = null;
    target.ivAdd = null;
    target.textView = null;
    target.tvDelete = null;
    target.slide = null;
    target.slideItem = null;
  }
}
