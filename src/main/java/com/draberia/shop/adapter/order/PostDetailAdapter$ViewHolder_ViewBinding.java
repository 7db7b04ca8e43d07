/*
 * Binds the timeline row's dot, its connecting line and three text views into the holder, and
 * clears them on unbind. The dot and line are plain View fields found with findRequiredView, since
 * the adapter only sets their background and visibility.
 */
package com.draberia.shop.adapter.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class PostDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PostDetailAdapter.ViewHolder target;

  @UiThread
  public PostDetailAdapter$ViewHolder_ViewBinding(PostDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.viewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'viewDot'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of repeating the clearing; target is dropped before the
    // fields so this binding no longer refers to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDot = null;
    target.viewLine = null;
    target.tvStatus = null;
    target.tvContext = null;
    target.tvTime = null;
  }
}
