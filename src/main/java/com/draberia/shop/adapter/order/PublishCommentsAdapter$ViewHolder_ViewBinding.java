/*
 * Binds the view fields of a PublishCommentsAdapter.ViewHolder to views found by id in a row
 * layout, and clears them again. The constructor looks up each of the eleven views in the source
 * view and assigns it to the matching holder field. unbind nulls the same fields and drops the
 * held target, so it can succeed only once per binding.
 */
package com.draberia.shop.adapter.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.draberia.shop.R;

public class PublishCommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PublishCommentsAdapter.ViewHolder target;

  @UiThread
  public PublishCommentsAdapter$ViewHolder_ViewBinding(PublishCommentsAdapter.ViewHolder target,
      View source) {
    // The target is kept so that unbind later clears exactly the holder that this constructor
    // filled.
    this.target = target;

    // Each lookup is required. If the layout lacks the id or the view is of another type,
    // Utils.findRequiredViewAsType throws with the quoted field name in its message, so a broken
    // layout fails here rather than leaving a null field to fail later.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", XLHRatingBar.class);
    target.clStar = Utils.findRequiredViewAsType(source, R.id.cl_star, "field 'clStar'", ConstraintLayout.class);
    target.tvBorder = Utils.findRequiredViewAsType(source, R.id.tv_border, "field 'tvBorder'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCommentsAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets the check above catch any repeated call.
    this.target = null;

    target.ivGoods = null;
    target.tvStar = null;
    target.ratingBar = null;
    target.clStar = null;
    target.tvBorder = null;
    target.tvShare = null;
    target.llComment = null;
    target.tvCamera = null;
    target.rv = null;
    target.cv = null;
    target.etComment = null;
  }
}
