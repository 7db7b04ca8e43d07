/*
 * Binds the SearchAty layout's views into that activity's fields and releases them. The
 * constructor finds fifteen views by resource id under a root view, checks each one's class and
 * stores it in the matching field. unbind() nulls every field it set. The layout must be inflated
 * before binding, and a binding can be released only once.
 */
package com.draberia.shop.view.search;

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
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberia.shop.R;
import com.draberia.shop.widget.LabelsView;
import com.draberia.shop.widget.MyScrollViewL;

public class SearchAty_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. It is set to null by unbind, which is what makes a repeated
   * unbind throw.
   */
  private SearchAty target;

  @UiThread
  public SearchAty_ViewBinding(SearchAty target) {
    // Uses the window's decor view as the search root, so the whole window hierarchy is searched.
    // The activity's content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAty_ViewBinding(SearchAty target, View source) {
    this.target = target;

    // Throws if the id is not found under source or the found view is not the given class. The
    // quoted text names the field in the error message.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.searchDelete = Utils.findRequiredViewAsType(source, R.id.search_delete, "field 'searchDelete'", ImageView.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.searchCancel = Utils.findRequiredViewAsType(source, R.id.search_cancel, "field 'searchCancel'", TextView.class);
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", TextView.class);
    target.searchMore = Utils.findRequiredViewAsType(source, R.id.search_more, "field 'searchMore'", TextView.class);
    target.searchMoreLayout = Utils.findRequiredViewAsType(source, R.id.search_more_layout, "field 'searchMoreLayout'", RelativeLayout.class);
    target.searchReycler = Utils.findRequiredViewAsType(source, R.id.search_reycler, "field 'searchReycler'", MyReyclerView.class);
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'goodsLayout'", LinearLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.hotTablayout = Utils.findRequiredViewAsType(source, R.id.hot_tablayout, "field 'hotTablayout'", TabLayout.class);
    target.searchRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refresh_layout, "field 'searchRefreshLayout'", SmartRefreshLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    target.ivToTop = Utils.findRequiredViewAsType(source, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
    target.svSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'svSearch'", MyScrollViewL.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears the reference before nulling the fields, so a second call stops at the null
    // check instead of clearing again.
    SearchAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.searchDelete = null;
    target.labels = null;
    target.searchCancel = null;
    target.searchTxt = null;
    target.searchMore = null;
    target.searchMoreLayout = null;
    target.searchReycler = null;
    target.goodsLayout = null;
    target.searchLayout = null;
    target.hotTablayout = null;
    target.searchRefreshLayout = null;
    target.layoutEmpty = null;
    target.ivToTop = null;
    target.svSearch = null;
  }
}
