/*
 * Looks up the five goods-row views by id into the holder and nulls them on unbind.
 * OrderDetailAdapter's binding extends this class: it calls this constructor first and this unbind
 * last, so these fields are filled for its rows too.
 */
package com.draberia.shop.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class MyOrderGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrderGoodsAdapter.ViewHolder target;

  @UiThread
  public MyOrderGoodsAdapter$ViewHolder_ViewBinding(MyOrderGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type, so both
    // item_my_order_goods_list and item_order_detail_list must contain all five ids.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvCount = null;
  }
}
