/*
 * Looks up the six views of a MineHotAdapter.ItemViewHolder by id and stores them in its fields.
 * unbind nulls the same fields later. unbind can run only once; a second call finds the target
 * cleared and throws IllegalStateException.
 */
package com.draberia.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class MineHotAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind resets it to null so that a repeated unbind can be detected.
   */
  private MineHotAdapter.ItemViewHolder target;

  @UiThread
  public MineHotAdapter$ItemViewHolder_ViewBinding(MineHotAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type. The quoted field name appears
    // in the error message.
    target.hotImage = Utils.findRequiredViewAsType(source, R.id.hot_image, "field 'hotImage'", ImageView.class);
    target.mineHotGoodsName = Utils.findRequiredViewAsType(source, R.id.mine_hot_goods_name, "field 'mineHotGoodsName'", TextView.class);
    target.mineHotGoodsPrice = Utils.findRequiredViewAsType(source, R.id.mine_hot_goods_price, "field 'mineHotGoodsPrice'", TextView.class);
    target.mineHotMinGoodsPrice = Utils.findRequiredViewAsType(source, R.id.mine_hot_min_goods_price, "field 'mineHotMinGoodsPrice'", TextView.class);
    target.mineHotGoodsRed = Utils.findRequiredViewAsType(source, R.id.mine_hot_goods_red, "field 'mineHotGoodsRed'", TextView.class);
    target.mineHotLayout = Utils.findRequiredViewAsType(source, R.id.mine_hot_layout, "field 'mineHotLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineHotAdapter.ItemViewHolder target = this.target;
    // The check comes before any field is touched, so a double unbind fails fast rather than
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotImage = null;
    target.mineHotGoodsName = null;
    target.mineHotGoodsPrice = null;
    target.mineHotMinGoodsPrice = null;
    target.mineHotGoodsRed = null;
    target.mineHotLayout = null;
  }
}
