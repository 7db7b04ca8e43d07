/*
 * Connects each view field of MineFragment to its view in the given layout root, and clears those
 * fields again on unbind. The constructor looks up every id with a required-view call, which fails
 * at once if a view is missing, so the fields are set after binding. unbind may run only once per
 * binding.
 */
package com.draberia.shop.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberia.shop.R;

/**
 * Holds the fragment only between construction and unbind; a null target is how a second unbind is
 * detected.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.mineCount = Utils.findRequiredViewAsType(source, R.id.mine_count, "field 'mineCount'", TextView.class);
    target.mineOrderReycler = Utils.findRequiredViewAsType(source, R.id.mine_order_reycler, "field 'mineOrderReycler'", MyReyclerView.class);
    target.mineHotReycler = Utils.findRequiredViewAsType(source, R.id.mine_hot_reycler, "field 'mineHotReycler'", MyReyclerView.class);
    target.mineSet = Utils.findRequiredViewAsType(source, R.id.mine_set, "field 'mineSet'", ImageView.class);
    // These three fields are declared as View in the fragment, so they are bound without a type
    // check.
    target.hotView = Utils.findRequiredView(source, R.id.hot_view, "field 'hotView'");
    target.mineHeadBg = Utils.findRequiredView(source, R.id.mine_head_bg, "field 'mineHeadBg'");
    target.mineCountBg = Utils.findRequiredView(source, R.id.mine_count_bg, "field 'mineCountBg'");
    target.tvLoginRegister = Utils.findRequiredViewAsType(source, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.sl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'sl'", SmartRefreshLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    target.mineMorePush = Utils.findRequiredViewAsType(source, R.id.mine_more_push, "field 'mineMorePush'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding counts as cleared before the fields are
    // nulled.
    this.target = null;

    // Nulling each field releases the views; any later use of these fields in the fragment will
    // find null.
    target.mineName = null;
    target.mineCount = null;
    target.mineOrderReycler = null;
    target.mineHotReycler = null;
    target.mineSet = null;
    target.hotView = null;
    target.mineHeadBg = null;
    target.mineCountBg = null;
    target.tvLoginRegister = null;
    target.ivHead = null;
    target.tvMember = null;
    target.sl = null;
    target.layoutEmpty = null;
    target.mineMorePush = null;
  }
}
