/*
 * Binds fifteen views of the home layout to the fields of a HomeFragment and unbinds them again.
 * These are banners, lists, tabs, a pager, a scroll view and several text and image views. The
 * constructor resolves each view by resource id and casts it, failing on the first one that is
 * missing or mismatched. Unbind releases the fragment and sets each of those fields back to null,
 * so the fragment holds no views after its layout is torn down.
 */
package com.draberia.shop.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberia.shop.R;
import com.draberia.shop.widget.MyScrollViewL;
import com.draberia.shop.widget.PointsView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * gone.
     */
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // The lookups run in field order, so a layout lacking several ids reports the earliest
        // one. The quoted string names the field in that error.
        target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
        target.homePullLayout = Utils.findRequiredViewAsType(source, R.id.home_pull_layout, "field 'homePullLayout'", SmartRefreshLayout.class);
        target.homeItemBanner = Utils.findRequiredViewAsType(source, R.id.home_item_banner, "field 'homeItemBanner'", Banner.class);
        target.homeHotExchangeList = Utils.findRequiredViewAsType(source, R.id.home_hot_exchange_list, "field 'homeHotExchangeList'", RecyclerView.class);
        target.homeGoodsList = Utils.findRequiredViewAsType(source, R.id.home_goods_list, "field 'homeGoodsList'", MyReyclerView.class);
        target.homeModule = Utils.findRequiredViewAsType(source, R.id.home_module, "field 'homeModule'", ViewPager.class);
        target.homeLayoutSearch = Utils.findRequiredViewAsType(source, R.id.home_layout_search, "field 'homeLayoutSearch'", RelativeLayout.class);
        target.hotTablayout = Utils.findRequiredViewAsType(source, R.id.hot_tablayout, "field 'hotTablayout'", TabLayout.class);
        target.homeSearch = Utils.findRequiredViewAsType(source, R.id.home_search, "field 'homeSearch'", TextView.class);
        target.homeLocation = Utils.findRequiredViewAsType(source, R.id.home_location, "field 'homeLocation'", TextView.class);
        target.homeTodayHotBanner = Utils.findRequiredViewAsType(source, R.id.home_today_hot_banner, "field 'homeTodayHotBanner'", Banner.class);
        target.homeHotExchangeMore = Utils.findRequiredViewAsType(source, R.id.home_hot_exchange_more, "field 'homeHotExchangeMore'", TextView.class);
        // PointsView and MyScrollViewL are checked as those app classes, so the layout must use
        // them or subclasses for the cast to pass.
        target.pvModule = Utils.findRequiredViewAsType(source, R.id.pv_module, "field 'pvModule'", PointsView.class);
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", MyScrollViewL.class);
        target.ivToTop = Utils.findRequiredViewAsType(source, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind finds the reference already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so a new binding added above needs a
        // matching line in this list.
        target.homeBanner = null;
        target.homePullLayout = null;
        target.homeItemBanner = null;
        target.homeHotExchangeList = null;
        target.homeGoodsList = null;
        target.homeModule = null;
        target.homeLayoutSearch = null;
        target.hotTablayout = null;
        target.homeSearch = null;
        target.homeLocation = null;
        target.homeTodayHotBanner = null;
        target.homeHotExchangeMore = null;
        target.pvModule = null;
        target.svContent = null;
        target.ivToTop = null;
    }
}
