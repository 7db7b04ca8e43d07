/*
 * Looks up the image view and the row layout of an EvaluateImageAdapter.ViewHolder by id at
 * construction and nulls both in unbind. A missing id or a wrong view class throws during
 * construction. unbind throws IllegalStateException on a second call because it clears target
 * first.
 */
package com.draberia.shop.adapter.evaluate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class EvaluateImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvaluateImageAdapter.ViewHolder target;

  @UiThread
  public EvaluateImageAdapter$ViewHolder_ViewBinding(EvaluateImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.evaluateItemLayout = Utils.findRequiredViewAsType(source, R.id.evaluate_item_layout, "field 'evaluateItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.evaluateItemLayout = null;
  }
}
