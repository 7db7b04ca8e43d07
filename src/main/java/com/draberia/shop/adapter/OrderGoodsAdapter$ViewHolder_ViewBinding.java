/*
 * Binds the seven views of an OrderGoodsAdapter.ViewHolder row by id from the inflated row layout
 * and nulls them in unbind. ButterKnife.bind in the holder's constructor creates this binding, and
 * unbind can succeed only once.
 */
package com.draberia.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class OrderGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind.
   */
  private OrderGoodsAdapter.ViewHolder target;

  @UiThread
  public OrderGoodsAdapter$ViewHolder_ViewBinding(OrderGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws, naming the field, if the row layout lacks the id or the view is of
    // another type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPostPrice = Utils.findRequiredViewAsType(source, R.id.tv_post_price, "field 'tvPostPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's views are nulled; the local copy keeps the holder
    // for those assignments.
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvRed = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvPostPrice = null;
  }
}
