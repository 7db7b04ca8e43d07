/*
 * Wires the two TextView fields of GoodsParamAdapter.ItemViewHolder to the views with matching ids
 * under the row view, and clears them again on unbind. ButterKnife.bind in the holder's
 * constructor finds this class by its name and calls this constructor.
 */
package com.draberia.shop.adapter.goods;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class GoodsParamAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private GoodsParamAdapter.ItemViewHolder target;

  @UiThread
  public GoodsParamAdapter$ItemViewHolder_ViewBinding(GoodsParamAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.itemTitle1 = Utils.findRequiredViewAsType(source, R.id.item_title_1, "field 'itemTitle1'", TextView.class);
    target.itemTxt1 = Utils.findRequiredViewAsType(source, R.id.item_txt_1, "field 'itemTxt1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsParamAdapter.ItemViewHolder target = this.target;
    // A second unbind after the target was cleared throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle1 = null;
    target.itemTxt1 = null;
  }
}
