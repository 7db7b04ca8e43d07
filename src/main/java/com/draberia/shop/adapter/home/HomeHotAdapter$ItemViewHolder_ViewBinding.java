/*
 * Assigns the six view fields of HomeHotAdapter.ItemViewHolder from the row found under source,
 * and clears them on unbind. mineHotGoodsPrice and mineHotMinGoodsPrice are plain TextViews here,
 * so the adapter writes the ￥ sign itself. A lookup throws if its id is absent or the view has
 * another class.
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

public class HomeHotAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HomeHotAdapter.ItemViewHolder target;

  @UiThread
  public HomeHotAdapter$ItemViewHolder_ViewBinding(HomeHotAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.hotImage = Utils.findRequiredViewAsType(source, R.id.hot_image, "field 'hotImage'", ImageView.class);
    target.mineHotGoodsName = Utils.findRequiredViewAsType(source, R.id.mine_hot_goods_name, "field 'mineHotGoodsName'", TextView.class);
    target.mineHotGoodsPrice = Utils.findRequiredViewAsType(source, R.id.mine_hot_goods_price, "field 'mineHotGoodsPrice'", TextView.class);
    target.mineHotMinGoodsPrice = Utils.findRequiredViewAsType(source, R.id.mine_hot_min_goods_price, "field 'mineHotMinGoodsPrice'", TextView.class);
    target.mineHotGoodsRed = Utils.findRequiredViewAsType(source, R.id.mine_hot_goods_red, "field 'mineHotGoodsRed'", TextView.class);
    // mineHotLayout is the LinearLayout to which the adapter attaches its throttled click stream.
    target.mineHotLayout = Utils.findRequiredViewAsType(source, R.id.mine_hot_layout, "field 'mineHotLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind throws rather than nulling the
    // fields twice.
    this.target = null;

    target.hotImage = null;
    target.mineHotGoodsName = null;
    target.mineHotGoodsPrice = null;
    target.mineHotMinGoodsPrice = null;
    target.mineHotGoodsRed = null;
    target.mineHotLayout = null;
  }
}
