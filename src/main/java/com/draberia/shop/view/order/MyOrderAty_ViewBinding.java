/*
 * Finds the views of the order list screen and assigns them to MyOrderAty fields: tabs, a refresh
 * layout, the order and recommendation lists, a scroll view and an empty-state layout. unbind sets
 * them back to null. Construction from the activity alone searches its window decor view, and
 * unbind may run only once per binding.
 */
package com.draberia.shop.view.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.velbelio.common.widget.recyclerview.MyScrollView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberia.shop.R;

public class MyOrderAty_ViewBinding implements Unbinder {
  private MyOrderAty target;

  @UiThread
  public MyOrderAty_ViewBinding(MyOrderAty target) {
    // The activity's content view must be in place before this runs, since all twelve lookups
    // search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field if the id is absent or the view has
   * another class.
   */
  @UiThread
  public MyOrderAty_ViewBinding(MyOrderAty target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    // Field rlNoGoods is bound to id layout_empty, so the layout must define that id.
    target.rlNoGoods = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'rlNoGoods'", RelativeLayout.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", MyReyclerView.class);
    target.sl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'sl'", SmartRefreshLayout.class);
    target.llMyOrderTop = Utils.findRequiredViewAsType(source, R.id.ll_my_order_top, "field 'llMyOrderTop'", LinearLayout.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", MyReyclerView.class);
    target.svOrder = Utils.findRequiredViewAsType(source, R.id.sv_order, "field 'svOrder'", MyScrollView.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderAty target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvContent = null;
    target.tvShare = null;
    target.tablayout = null;
    target.rlNoGoods = null;
    target.rvOrder = null;
    target.sl = null;
    target.llMyOrderTop = null;
    target.llRecommend = null;
    target.rvRecommend = null;
    target.svOrder = null;
    target.orderLayout = null;
  }
}
