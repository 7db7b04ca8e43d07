/*
 * Connects five views of the category layout to the matching fields of a CategoryFragment and
 * releases them again. Construction finds each view by id and casts it to the field's declared
 * type. Unbind may run only once: it clears its own reference before nulling the fields.
 */
package com.draberia.shop.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberia.shop.R;

public class CategoryFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind; a second unbind sees null and throws.
     */
    private CategoryFragment target;

    @UiThread
    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type fails here, with an error that names the field
        // given in the quoted text.
        target.categorySearch = Utils.findRequiredViewAsType(source, R.id.category_search, "field 'categorySearch'", TextView.class);
        target.categoryTitleList = Utils.findRequiredViewAsType(source, R.id.category_title_list, "field 'categoryTitleList'", RecyclerView.class);
        target.categoryContentList = Utils.findRequiredViewAsType(source, R.id.category_content_list, "field 'categoryContentList'", MyReyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a later call is refused even though the fields are already
        // null.
        this.target = null;

        target.categorySearch = null;
        target.categoryTitleList = null;
        target.categoryContentList = null;
        target.smartRefreshLayout = null;
        target.layoutEmpty = null;
    }
}
