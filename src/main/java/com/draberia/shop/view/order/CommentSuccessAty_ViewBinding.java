/*
 * Connects the nine views of CommentSuccessAty to its fields, and clears them again. The
 * one-argument constructor searches the activity's window decor view, so the content view must be
 * set first; the other constructor takes any root. Each lookup throws, naming the field, when the
 * id is missing or the view is of another type. A layout change must therefore keep these ids and
 * types. unbind clears target before the fields, and a second call fails.
 */
package com.draberia.shop.view.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberia.shop.R;

public class CommentSuccessAty_ViewBinding implements Unbinder {
  private CommentSuccessAty target;

  @UiThread
  public CommentSuccessAty_ViewBinding(CommentSuccessAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentSuccessAty_ViewBinding(CommentSuccessAty target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.tvSeeComment = Utils.findRequiredViewAsType(source, R.id.tv_see_comment, "field 'tvSeeComment'", TextView.class);
    target.rlCommentSuccess = Utils.findRequiredViewAsType(source, R.id.rl_comment_success, "field 'rlCommentSuccess'", RelativeLayout.class);
    // rv must be a MyReyclerView in the layout; another view type fails the lookup.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", MyReyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    // sl must be a SmartRefreshLayout, since the activity drives refresh and load-more through it.
    target.sl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'sl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentSuccessAty target = this.target;
    // Throws if unbind was already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvContent = null;
    target.llOne = null;
    target.tvSeeComment = null;
    target.rlCommentSuccess = null;
    target.rv = null;
    target.empty = null;
    target.layoutEmpty = null;
    target.sl = null;
  }
}
