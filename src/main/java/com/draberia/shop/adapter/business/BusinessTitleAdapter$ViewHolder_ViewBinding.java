/*
 * Assigns the title, indicator and row layout of a BusinessTitleAdapter row to its ViewHolder
 * fields by id, then nulls them on unbind. unbind works only once, because it clears the held
 * target and throws if called again.
 */
package com.draberia.shop.adapter.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class BusinessTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessTitleAdapter.ViewHolder target;

  @UiThread
  public BusinessTitleAdapter$ViewHolder_ViewBinding(BusinessTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.categoryTitle = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'categoryTitle'", TextView.class);
    // The indicator is fetched as a plain View with no class check, while the other two lookups
    // also verify the view's class.
    target.categoryIndicator = Utils.findRequiredView(source, R.id.category_indicator, "field 'categoryIndicator'");
    target.llItemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item_layout, "field 'llItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessTitleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryTitle = null;
    target.categoryIndicator = null;
    target.llItemLayout = null;
  }
}
