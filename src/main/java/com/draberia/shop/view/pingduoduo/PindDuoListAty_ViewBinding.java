/*
 * Butter Knife binding that fills each @BindView field of PindDuoListAty from a view tree and
 * clears those fields again in unbind.
 */
package com.draberia.shop.view.pingduoduo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberia.shop.R;

public class PindDuoListAty_ViewBinding implements Unbinder {
  private PindDuoListAty target;

  @UiThread
  public PindDuoListAty_ViewBinding(PindDuoListAty target) {
    // Looks views up in the window's decor view, so this constructor only works once the
    // activity's layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PindDuoListAty_ViewBinding(PindDuoListAty target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. A layout
    // change therefore shows up here, not later as a null field.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.businessSearch = Utils.findRequiredViewAsType(source, R.id.business_search, "field 'businessSearch'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.categorySearchLayout = Utils.findRequiredViewAsType(source, R.id.category_search_layout, "field 'categorySearchLayout'", RelativeLayout.class);
    target.businessList = Utils.findRequiredViewAsType(source, R.id.business_list, "field 'businessList'", RecyclerView.class);
    target.businessSmartRefresh = Utils.findRequiredViewAsType(source, R.id.business_smart_refresh, "field 'businessSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PindDuoListAty target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.businessSearch = null;
    target.tvBack = null;
    target.categorySearchLayout = null;
    target.businessList = null;
    target.businessSmartRefresh = null;
  }
}
