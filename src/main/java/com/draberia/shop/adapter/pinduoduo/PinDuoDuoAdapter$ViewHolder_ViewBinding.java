/*
 * Binds the view fields of a PinDuoDuoAdapter.ViewHolder to views found by id in a row layout, and
 * clears them again. The constructor assigns each of the six views to its holder field. unbind
 * nulls those fields and drops the target, and it throws if it is called a second time.
 */
package com.draberia.shop.adapter.pinduoduo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class PinDuoDuoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PinDuoDuoAdapter.ViewHolder target;

  @UiThread
  public PinDuoDuoAdapter$ViewHolder_ViewBinding(PinDuoDuoAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookups are required. A missing id or a view of the wrong type throws with the quoted
    // field name, so a broken layout fails at bind time.
    target.pinShopImage = Utils.findRequiredViewAsType(source, R.id.pin_shop_image, "field 'pinShopImage'", ImageView.class);
    target.pinGoodsName = Utils.findRequiredViewAsType(source, R.id.pin_goods_name, "field 'pinGoodsName'", TextView.class);
    target.pinAfterPriceTxt = Utils.findRequiredViewAsType(source, R.id.pin_after_price_txt, "field 'pinAfterPriceTxt'", TextView.class);
    target.pinSalesCount = Utils.findRequiredViewAsType(source, R.id.pin_sales_count, "field 'pinSalesCount'", TextView.class);
    target.evaluateItemLayout = Utils.findRequiredViewAsType(source, R.id.evaluate_item_layout, "field 'evaluateItemLayout'", ConstraintLayout.class);
    target.pinDuoQuan = Utils.findRequiredViewAsType(source, R.id.pin_duo_quan, "field 'pinDuoQuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinDuoDuoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.pinShopImage = null;
    target.pinGoodsName = null;
    target.pinAfterPriceTxt = null;
    target.pinSalesCount = null;
    target.evaluateItemLayout = null;
    target.pinDuoQuan = null;
  }
}
