/*
 * Binds a CategoryTitleAdapter.ViewHolder to its title text, selection indicator and row
 * container. unbind drops those references again.
 */
package com.draberia.shop.adapter.category;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class CategoryTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryTitleAdapter.ViewHolder target;

  @UiThread
  public CategoryTitleAdapter$ViewHolder_ViewBinding(CategoryTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.categoryTitle = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'categoryTitle'", TextView.class);
    // The indicator is looked up as a plain View with no cast, because the adapter only changes
    // its visibility.
    target.categoryIndicator = Utils.findRequiredView(source, R.id.category_indicator, "field 'categoryIndicator'");
    target.categoryItemLayout = Utils.findRequiredViewAsType(source, R.id.category_item_layout, "field 'categoryItemLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryTitleAdapter.ViewHolder target = this.target;
    // Throws on a second call, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryTitle = null;
    target.categoryIndicator = null;
    target.categoryItemLayout = null;
  }
}
