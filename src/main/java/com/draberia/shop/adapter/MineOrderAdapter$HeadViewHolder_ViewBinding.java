/*
 * Wires the header row's views into the fields of MineOrderAdapter.HeadViewHolder and later clears
 * them. The constructor looks up each view by id inside the inflated header layout and stores it
 * in the matching holder field. unbind drops the holder reference first and then nulls every
 * field. unbind must come after the constructor and can succeed only once per binding.
 */
package com.draberia.shop.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class MineOrderAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled here. unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private MineOrderAdapter.HeadViewHolder target;

  @UiThread
  public MineOrderAdapter$HeadViewHolder_ViewBinding(MineOrderAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup searches source's view tree for the id and throws, naming the field, if
    // the view is absent or of another type. So the header layout must contain all seventeen ids
    // below.
    target.mineOrderTitle = Utils.findRequiredViewAsType(source, R.id.mine_order_title, "field 'mineOrderTitle'", TextView.class);
    target.mineAllOrder = Utils.findRequiredViewAsType(source, R.id.mine_all_order, "field 'mineAllOrder'", TextView.class);
    target.waitPay = Utils.findRequiredViewAsType(source, R.id.wait_pay, "field 'waitPay'", TextView.class);
    target.tvWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
    target.rlWaitPay = Utils.findRequiredViewAsType(source, R.id.rl_wait_pay, "field 'rlWaitPay'", RelativeLayout.class);
    target.waitShipment = Utils.findRequiredViewAsType(source, R.id.wait_shipment, "field 'waitShipment'", TextView.class);
    target.tvWaitShipment = Utils.findRequiredViewAsType(source, R.id.tv_wait_shipment, "field 'tvWaitShipment'", TextView.class);
    target.rlWaitShipment = Utils.findRequiredViewAsType(source, R.id.rl_wait_shipment, "field 'rlWaitShipment'", RelativeLayout.class);
    target.waitTakeGoods = Utils.findRequiredViewAsType(source, R.id.wait_take_goods, "field 'waitTakeGoods'", TextView.class);
    target.tvWaitTakeGoods = Utils.findRequiredViewAsType(source, R.id.tv_wait_take_goods, "field 'tvWaitTakeGoods'", TextView.class);
    target.rlWaitTakeGoods = Utils.findRequiredViewAsType(source, R.id.rl_wait_take_goods, "field 'rlWaitTakeGoods'", RelativeLayout.class);
    target.waitEvaluate = Utils.findRequiredViewAsType(source, R.id.wait_evaluate, "field 'waitEvaluate'", TextView.class);
    target.tvWaitEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_wait_evaluate, "field 'tvWaitEvaluate'", TextView.class);
    target.rlWaitEvaluate = Utils.findRequiredViewAsType(source, R.id.rl_wait_evaluate, "field 'rlWaitEvaluate'", RelativeLayout.class);
    target.afterSale = Utils.findRequiredViewAsType(source, R.id.after_sale, "field 'afterSale'", TextView.class);
    target.llAfterSale = Utils.findRequiredViewAsType(source, R.id.ll_after_sale, "field 'llAfterSale'", LinearLayout.class);
    // The divider is taken as a plain View, so no cast is applied.
    target.orderDivider = Utils.findRequiredView(source, R.id.order_divider, "field 'orderDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderAdapter.HeadViewHolder target = this.target;
    // A second call finds target already null and throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the holder reachable for the nulling below after this field is cleared.
    this.target = null;

    target.mineOrderTitle = null;
    target.mineAllOrder = null;
    target.waitPay = null;
    target.tvWaitPay = null;
    target.rlWaitPay = null;
    target.waitShipment = null;
    target.tvWaitShipment = null;
    target.rlWaitShipment = null;
    target.waitTakeGoods = null;
    target.tvWaitTakeGoods = null;
    target.rlWaitTakeGoods = null;
    target.waitEvaluate = null;
    target.tvWaitEvaluate = null;
    target.rlWaitEvaluate = null;
    target.afterSale = null;
    target.llAfterSale = null;
    target.orderDivider = null;
  }
}
