/*
 * Fills the holder's name and layout fields from a row view by resource id, and clears them on
 * unbind. ButterKnife.bind in the ViewHolder constructor finds this class by the holder's class
 * name and runs this constructor.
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

public class BusinessCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessCategoryAdapter.ViewHolder target;

  @UiThread
  public BusinessCategoryAdapter$ViewHolder_ViewBinding(BusinessCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view has
    // another class, so a layout mismatch fails when the holder is created.
    target.businessCategoryName = Utils.findRequiredViewAsType(source, R.id.business_category_name, "field 'businessCategoryName'", TextView.class);
    target.businessCategoryLayout = Utils.findRequiredViewAsType(source, R.id.business_category_layout, "field 'businessCategoryLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCategoryAdapter.ViewHolder target = this.target;
    // A second unbind throws here; target is cleared before the fields so this binding no longer
    // refers to the holder afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.businessCategoryName = null;
    target.businessCategoryLayout = null;
  }
}
