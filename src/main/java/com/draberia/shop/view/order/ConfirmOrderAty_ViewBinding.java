/*
 * Looks up each view of the order confirmation screen inside a root view, stores it in a field of
 * the ConfirmOrderAty activity, and later sets those fields back to null. The one-argument
 * constructor passes the window's decor view to the two-argument one, which does all the lookups.
 * unbind reverses them and can run only once per binding. Between construction and unbind the
 * activity's fields hold the views; after unbind they are null.
 */
package com.draberia.shop.view.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.draberia.shop.R;
import com.draberia.shop.widget.MoneyView;

public class ConfirmOrderAty_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null and uses that null to tell that the
   * bindings are already gone.
   */
  private ConfirmOrderAty target;

  /**
   * Searches the whole window through its decor view, so the activity's content view must be set
   * first; otherwise the first lookup finds nothing and throws.
   */
  @UiThread
  public ConfirmOrderAty_ViewBinding(ConfirmOrderAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in the order written here. Each lookup throws IllegalStateException naming the field if
   * the id is missing from source or the view has another class; fields assigned before the
   * failure stay set.
   */
  @UiThread
  public ConfirmOrderAty_ViewBinding(ConfirmOrderAty target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.rlNoAddress = Utils.findRequiredViewAsType(source, R.id.rl_no_address, "field 'rlNoAddress'", RelativeLayout.class);
    target.orderShopList = Utils.findRequiredViewAsType(source, R.id.order_shop_list, "field 'orderShopList'", MyReyclerView.class);
    target.tvSubmitOrder = Utils.findRequiredViewAsType(source, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    target.tvPostAddress = Utils.findRequiredViewAsType(source, R.id.tv_post_address, "field 'tvPostAddress'", TextView.class);
    target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tvPostName'", TextView.class);
    target.tvPostPhone = Utils.findRequiredViewAsType(source, R.id.tv_post_phone, "field 'tvPostPhone'", TextView.class);
    target.tvCanuseRed = Utils.findRequiredViewAsType(source, R.id.tv_canuse_red, "field 'tvCanuseRed'", TextView.class);
    target.etRed = Utils.findRequiredViewAsType(source, R.id.et_red, "field 'etRed'", EditText.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.tvUseRed = Utils.findRequiredViewAsType(source, R.id.tv_use_red, "field 'tvUseRed'", TextView.class);
    target.tvTotlePrice = Utils.findRequiredViewAsType(source, R.id.tv_totle_price, "field 'tvTotlePrice'", TextView.class);
    target.tvPostPrice = Utils.findRequiredViewAsType(source, R.id.tv_post_price, "field 'tvPostPrice'", TextView.class);
    target.tvRedPrice = Utils.findRequiredViewAsType(source, R.id.tv_red_price, "field 'tvRedPrice'", TextView.class);
    target.mvPayPrice = Utils.findRequiredViewAsType(source, R.id.mv_pay_price, "field 'mvPayPrice'", MoneyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call fails at the check above.
    this.target = null;

    // After this, the activity holds no references to its views.
    target.tvBack = null;
    target.tvContent = null;
    target.tvShare = null;
    target.llAddress = null;
    target.ivLocation = null;
    target.rlNoAddress = null;
    target.orderShopList = null;
    target.tvSubmitOrder = null;
    target.tvPostAddress = null;
    target.tvPostName = null;
    target.tvPostPhone = null;
    target.tvCanuseRed = null;
    target.etRed = null;
    target.tvRange = null;
    target.tvUseRed = null;
    target.tvTotlePrice = null;
    target.tvPostPrice = null;
    target.tvRedPrice = null;
    target.mvPayPrice = null;
  }
}
