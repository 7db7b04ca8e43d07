/*
 * Connects the eight view fields of HomeGoodsAdapter.ViewHolder to the views with matching ids
 * inside one product row, and releases them on unbind. The constructor stores the target first and
 * then resolves each field. unbind nulls the target before the fields, so a second call sees null
 * and throws.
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
import com.draberia.shop.widget.MoneyView;

public class HomeGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeGoodsAdapter.ViewHolder target;

  @UiThread
  public HomeGoodsAdapter$ViewHolder_ViewBinding(HomeGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // missing under source or the view is not of the given class. The classes must therefore match
    // the layout: MoneyView for the price and LinearLayout for the tap target.
    target.mineHotGoodsImage = Utils.findRequiredViewAsType(source, R.id.mine_hot_goods_image, "field 'mineHotGoodsImage'", ImageView.class);
    target.mineHotGoodsName = Utils.findRequiredViewAsType(source, R.id.mine_hot_goods_name, "field 'mineHotGoodsName'", TextView.class);
    target.salerCount = Utils.findRequiredViewAsType(source, R.id.saler_count, "field 'salerCount'", TextView.class);
    target.mineHotGoodsRed = Utils.findRequiredViewAsType(source, R.id.mine_hot_goods_red, "field 'mineHotGoodsRed'", TextView.class);
    target.mineHotGoodsPrice = Utils.findRequiredViewAsType(source, R.id.mine_hot_goods_price, "field 'mineHotGoodsPrice'", MoneyView.class);
    target.goodItemLayout = Utils.findRequiredViewAsType(source, R.id.good_item_layout, "field 'goodItemLayout'", LinearLayout.class);
    // The field is named ivAredChange while the id is iv_red_change; the field name must match
    // what the holder declares, and the id must match the layout.
    target.ivAredChange = Utils.findRequiredViewAsType(source, R.id.iv_red_change, "field 'ivAredChange'", ImageView.class);
    target.mineMaxGoodsPrice = Utils.findRequiredViewAsType(source, R.id.mine_max_goods_price, "field 'mineMaxGoodsPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineHotGoodsImage = null;
    target.mineHotGoodsName = null;
    target.salerCount = null;
    target.mineHotGoodsRed = null;
    target.mineHotGoodsPrice = null;
    target.goodItemLayout = null;
    target.ivAredChange = null;
    target.mineMaxGoodsPrice = null;
  }
}
