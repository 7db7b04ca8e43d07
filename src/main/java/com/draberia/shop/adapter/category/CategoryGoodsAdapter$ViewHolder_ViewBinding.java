/*
 * Finds a CategoryGoodsAdapter row's icon, name and clickable container by id and stores them on
 * its ViewHolder. unbind clears those fields again.
 */
package com.draberia.shop.adapter.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class CategoryGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryGoodsAdapter.ViewHolder target;

  @UiThread
  public CategoryGoodsAdapter$ViewHolder_ViewBinding(CategoryGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookups: a missing id or a wrong view type fails at once, and the message names the
    // field.
    target.categoryImage = Utils.findRequiredViewAsType(source, R.id.category_image, "field 'categoryImage'", ImageView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    target.categoryItemLayout = Utils.findRequiredViewAsType(source, R.id.category_item_layout, "field 'categoryItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryGoodsAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryImage = null;
    target.categoryName = null;
    target.categoryItemLayout = null;
  }
}
