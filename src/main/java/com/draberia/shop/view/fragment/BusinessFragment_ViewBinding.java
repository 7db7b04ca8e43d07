/*
 * Wires six views from an inflated layout into the package-visible fields of a BusinessFragment,
 * and later clears them again. The constructor looks up each view by resource id and casts it to
 * the field's type. Unbind drops its own fragment reference first and then nulls every field, so
 * the fragment keeps no views once its layout is gone.
 */
package com.draberia.shop.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberia.shop.R;

public class BusinessFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only between construction and the first unbind; a null value afterwards
     * marks the bindings as cleared.
     */
    private BusinessFragment target;

    @UiThread
    public BusinessFragment_ViewBinding(BusinessFragment target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent from the layout or the view has another
        // type, and the quoted text names the field in that error.
        target.businessSearch = Utils.findRequiredViewAsType(source, R.id.business_search, "field 'businessSearch'", TextView.class);
        target.businessList = Utils.findRequiredViewAsType(source, R.id.business_list, "field 'businessList'", MyReyclerView.class);
        target.sl = Utils.findRequiredViewAsType(source, R.id.business_smart_refresh, "field 'sl'", SmartRefreshLayout.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.categorySearchLayout = Utils.findRequiredViewAsType(source, R.id.category_search_layout, "field 'categorySearchLayout'", RelativeLayout.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'rlNoData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.businessSearch = null;
        target.businessList = null;
        target.sl = null;
        target.tablayout = null;
        target.categorySearchLayout = null;
        target.rlNoData = null;
    }
}
