/*
 * Connects each view field of an OrderDetailActivity to the view with the matching resource id,
 * and later clears those fields again. A constructor runs once the activity's layout is in place;
 * it stores the activity and assigns all twenty-six fields by looking each id up under a root
 * view. unbind reverses this by dropping the stored activity and setting every field it assigned
 * back to null, so it can run only once per binding instance.
 */
package com.draberia.shop.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.draberia.shop.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a second unbind call is detected.
   */
  private OrderDetailActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root that contains all the ids works as source. Each lookup throws IllegalStateException
   * when the id is not found under source or the view is not of the requested class; the quoted
   * field name goes into that message.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.clOne = Utils.findRequiredViewAsType(source, R.id.cl_one, "field 'clOne'", ConstraintLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tvNeedPay'", TextView.class);
    target.tvRestTime = Utils.findRequiredViewAsType(source, R.id.tv_rest_time, "field 'tvRestTime'", TextView.class);
    target.clPayInfo = Utils.findRequiredViewAsType(source, R.id.cl_pay_info, "field 'clPayInfo'", ConstraintLayout.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rvGoodList = Utils.findRequiredViewAsType(source, R.id.rv_good_list, "field 'rvGoodList'", MyReyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'tvPostage'", TextView.class);
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvComplate = Utils.findRequiredViewAsType(source, R.id.tv_complate, "field 'tvComplate'", TextView.class);
    target.tvDoPay = Utils.findRequiredViewAsType(source, R.id.tv_do_pay, "field 'tvDoPay'", TextView.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    target.clInfo = Utils.findRequiredViewAsType(source, R.id.cl_info, "field 'clInfo'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer refers to the activity.
    this.target = null;

    target.tvBack = null;
    target.clOne = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvNeedPay = null;
    target.tvRestTime = null;
    target.clPayInfo = null;
    target.tvBtn = null;
    target.tvNickname = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rvGoodList = null;
    target.tvPrice = null;
    target.tvPostage = null;
    target.tvRed = null;
    target.tvPay = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvPayType = null;
    target.tvPayTime = null;
    target.tvDelete = null;
    target.tvCancel = null;
    target.tvComplate = null;
    target.tvDoPay = null;
    target.ivCopy = null;
    target.clInfo = null;
  }
}
