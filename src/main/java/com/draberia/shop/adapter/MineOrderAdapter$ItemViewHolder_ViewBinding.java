/*
 * Binds the five item-row views of MineOrderAdapter.ItemViewHolder by id from the inflated item
 * layout and nulls them again in unbind. The same order applies as for the header binding:
 * construct first, then unbind at most once.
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

public class MineOrderAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbound.
   */
  private MineOrderAdapter.ItemViewHolder target;

  @UiThread
  public MineOrderAdapter$ItemViewHolder_ViewBinding(MineOrderAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when source lacks the id or the view has another type.
    target.mineOrderGoodsImage = Utils.findRequiredViewAsType(source, R.id.mine_order_goods_image, "field 'mineOrderGoodsImage'", ImageView.class);
    target.mineOrderGoodsName = Utils.findRequiredViewAsType(source, R.id.mine_order_goods_name, "field 'mineOrderGoodsName'", TextView.class);
    target.mineOrderGoodsState = Utils.findRequiredViewAsType(source, R.id.mine_order_goods_state, "field 'mineOrderGoodsState'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderAdapter.ItemViewHolder target = this.target;
    // A second unbind on the same binding throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineOrderGoodsImage = null;
    target.mineOrderGoodsName = null;
    target.mineOrderGoodsState = null;
    target.tvMoney = null;
    target.tvPay = null;
  }
}
