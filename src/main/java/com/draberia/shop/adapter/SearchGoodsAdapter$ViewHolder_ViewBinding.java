/*
 * Looks up the eight child views of a search-result row by id, casts each to its declared type and
 * stores it in the row holder's fields. It clears those fields again on unbind. The holder's
 * constructor reaches this class through ButterKnife.bind.
 */
package com.draberia.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;
import com.draberia.shop.widget.MoneyView;

public class SearchGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchGoodsAdapter.ViewHolder target;

  @UiThread
  public SearchGoodsAdapter$ViewHolder_ViewBinding(SearchGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks the id or the view has another type, and
    // the quoted field name goes into that error message.
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsRed = Utils.findRequiredViewAsType(source, R.id.goods_red, "field 'goodsRed'", TextView.class);
    target.goodsCount = Utils.findRequiredViewAsType(source, R.id.goods_count, "field 'goodsCount'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsMinPrice = Utils.findRequiredViewAsType(source, R.id.goods_min_price, "field 'goodsMinPrice'", MoneyView.class);
    target.searchGoodsLayout = Utils.findRequiredViewAsType(source, R.id.search_goods_layout, "field 'searchGoodsLayout'", RelativeLayout.class);
    target.markPriceQuanedui = Utils.findRequiredViewAsType(source, R.id.mark_price_quanedui, "field 'markPriceQuanedui'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any repeated unbind call hit the check above.
    this.target = null;

    // Nulling each field lets the holder release its views.
    target.goodsImage = null;
    target.goodsName = null;
    target.goodsRed = null;
    target.goodsCount = null;
    target.goodsPrice = null;
    target.goodsMinPrice = null;
    target.searchGoodsLayout = null;
    target.markPriceQuanedui = null;
  }
}
