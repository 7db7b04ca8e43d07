/*
 * Extends the goods-row binding. The parent constructor binds the five shared fields, and the
 * three action buttons are bound here. unbind clears the buttons and then delegates, so the
 * parent's own check and clearing still run.
 */
package com.draberia.shop.adapter.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.draberia.shop.R;

public class OrderDetailAdapter$ViewHolder_ViewBinding extends MyOrderGoodsAdapter$ViewHolder_ViewBinding {
  /**
   * A separately typed reference to the same holder, needed to reach the button fields that the
   * parent's target type does not declare.
   */
  private OrderDetailAdapter.ViewHolder target;

  @UiThread
  public OrderDetailAdapter$ViewHolder_ViewBinding(OrderDetailAdapter.ViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvDrawBack = Utils.findRequiredViewAsType(source, R.id.tv_draw_back, "field 'tvDrawBack'", TextView.class);
    target.tvAfterSale = Utils.findRequiredViewAsType(source, R.id.tv_after_sale, "field 'tvAfterSale'", TextView.class);
    target.tvAddCart = Utils.findRequiredViewAsType(source, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDrawBack = null;
    target.tvAfterSale = null;
    target.tvAddCart = null;

    super.unbind();
  }
}
