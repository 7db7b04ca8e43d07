/*
 * Looks up the six child views of a CommentPhotoAdapter.ViewHolder by resource id and assigns them
 * to its fields, then clears them again. The constructor fills every field from the source view.
 * unbind nulls the same six fields and may run only once; a second call throws.
 */
package com.draberia.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class CommentPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private CommentPhotoAdapter.ViewHolder target;

  @UiThread
  public CommentPhotoAdapter$ViewHolder_ViewBinding(CommentPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has another type.
    // The quoted field name is used in that message.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tvPhotoNum'", TextView.class);
    target.cvCamera = Utils.findRequiredViewAsType(source, R.id.cv_camera, "field 'cvCamera'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentPhotoAdapter.ViewHolder target = this.target;
    // The field is read and then cleared before any view is touched, so a second call finds null
    // and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivDelete = null;
    target.rlPhoto = null;
    target.ivCamera = null;
    target.tvPhotoNum = null;
    target.cvCamera = null;
  }
}
