/*
 * Connects a CommentSuccessAdapter.ViewHolder to the views of its row. The constructor fills the
 * holder's two view fields from the inflated row, and unbind clears them again; each binding
 * object can be unbound only once.
 */
package com.draberia.shop.adapter.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class CommentSuccessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentSuccessAdapter.ViewHolder target;

  /**
   * Each lookup throws when the row has no view with that id or the view has a different type, so
   * the layout must supply both ids.
   */
  @UiThread
  public CommentSuccessAdapter$ViewHolder_ViewBinding(CommentSuccessAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rvItemOrderList = Utils.findRequiredViewAsType(source, R.id.rv_item_order_list, "field 'rvItemOrderList'", RecyclerView.class);
    target.tvStatusTwo = Utils.findRequiredViewAsType(source, R.id.tv_status_two, "field 'tvStatusTwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentSuccessAdapter.ViewHolder target = this.target;
    // target is set to null before the fields are cleared, so any second call to unbind reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItemOrderList = null;
    target.tvStatusTwo = null;
  }
}
