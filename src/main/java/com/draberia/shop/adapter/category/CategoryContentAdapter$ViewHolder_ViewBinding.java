/*
 * Connects a CategoryContentAdapter.ViewHolder to the views in its row. The constructor finds the
 * title, the nested image list and the scroll container by id and stores them on the holder.
 * unbind clears those fields again.
 */
package com.draberia.shop.adapter.category;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.velbelio.common.widget.recyclerview.MyScrollView;
import com.draberia.shop.R;

public class CategoryContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which marks the binding as cleared.
   */
  private CategoryContentAdapter.ViewHolder target;

  @UiThread
  public CategoryContentAdapter$ViewHolder_ViewBinding(CategoryContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These lookups are required. A missing id or a view of the wrong type fails here, and the
    // error names the quoted field instead of leaving a null field.
    target.categoryContentTitle = Utils.findRequiredViewAsType(source, R.id.category_content_title, "field 'categoryContentTitle'", TextView.class);
    target.categoryContentImages = Utils.findRequiredViewAsType(source, R.id.category_content_images, "field 'categoryContentImages'", MyReyclerView.class);
    target.categoryItemLayout = Utils.findRequiredViewAsType(source, R.id.category_item_layout, "field 'categoryItemLayout'", MyScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryContentAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so the binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryContentTitle = null;
    target.categoryContentImages = null;
    target.categoryItemLayout = null;
  }
}
