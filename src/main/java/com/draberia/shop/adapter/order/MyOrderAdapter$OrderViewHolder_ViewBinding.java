/*
 * Connects a MyOrderAdapter.OrderViewHolder to the views of its order row. The constructor looks
 * up sixteen views by id in the inflated row and writes them into the holder's fields. unbind
 * drops the holder reference and sets the same sixteen fields back to null. The views form two
 * groups: store-order views inside llShop (status, delete icon, goods list, gray and red buttons,
 * total and postage) and a second group inside llPinduoduo (status, delete icon, image, name,
 * description, price and count).
 */
package com.draberia.shop.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class MyOrderAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private MyOrderAdapter.OrderViewHolder target;

  /**
   * Every lookup is required: a missing id or a view of another type makes the constructor throw,
   * so item_order_list must contain all sixteen views.
   */
  @UiThread
  public MyOrderAdapter$OrderViewHolder_ViewBinding(MyOrderAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    target.tvShopStatus = Utils.findRequiredViewAsType(source, R.id.tv_shop_status, "field 'tvShopStatus'", TextView.class);
    target.ivShopDelete = Utils.findRequiredViewAsType(source, R.id.iv_shop_delete, "field 'ivShopDelete'", ImageView.class);
    target.rvShopGoodList = Utils.findRequiredViewAsType(source, R.id.rv_shop_good_list, "field 'rvShopGoodList'", RecyclerView.class);
    target.tvGray = Utils.findRequiredViewAsType(source, R.id.tv_gray, "field 'tvGray'", TextView.class);
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    target.tvPddStatus = Utils.findRequiredViewAsType(source, R.id.tv_pdd_status, "field 'tvPddStatus'", TextView.class);
    target.ivPddDelete = Utils.findRequiredViewAsType(source, R.id.iv_pdd_delete, "field 'ivPddDelete'", ImageView.class);
    target.ivPddIcon = Utils.findRequiredViewAsType(source, R.id.iv_pdd_icon, "field 'ivPddIcon'", ImageView.class);
    target.tvPddName = Utils.findRequiredViewAsType(source, R.id.tv_pdd_name, "field 'tvPddName'", TextView.class);
    target.tvPddDesc = Utils.findRequiredViewAsType(source, R.id.tv_pdd_desc, "field 'tvPddDesc'", TextView.class);
    target.tvPddPrice = Utils.findRequiredViewAsType(source, R.id.tv_pdd_price, "field 'tvPddPrice'", TextView.class);
    target.tvPddCount = Utils.findRequiredViewAsType(source, R.id.tv_pdd_count, "field 'tvPddCount'", TextView.class);
    target.llPinduoduo = Utils.findRequiredViewAsType(source, R.id.ll_pinduoduo, "field 'llPinduoduo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderAdapter.OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above instead of nulling
    // fields twice.
    this.target = null;

    // This list mirrors the constructor's lookups; a field added there but not here stays pointing
    // at its view after unbind.
    target.tvShopStatus = null;
    target.ivShopDelete = null;
    target.rvShopGoodList = null;
    target.tvGray = null;
    target.tvRed = null;
    target.tvTotalPrice = null;
    target.tvPost = null;
    target.llShop = null;
    target.tvPddStatus = null;
    target.ivPddDelete = null;
    target.ivPddIcon = null;
    target.tvPddName = null;
    target.tvPddDesc = null;
    target.tvPddPrice = null;
    target.tvPddCount = null;
    target.llPinduoduo = null;
  }
}
