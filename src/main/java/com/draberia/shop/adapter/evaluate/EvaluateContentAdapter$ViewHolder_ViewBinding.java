/*
 * Binds and releases the six views of an EvaluateContentAdapter.ViewHolder. The constructor looks
 * each view up by id in the row's inflated view and assigns it to the matching holder field.
 * unbind nulls the same fields. The two form a one-shot lifecycle: unbind may run once per binder,
 * because it clears target and a second call then throws.
 */
package com.draberia.shop.adapter.evaluate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class EvaluateContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. It is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private EvaluateContentAdapter.ViewHolder target;

  @UiThread
  public EvaluateContentAdapter$ViewHolder_ViewBinding(EvaluateContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from source or the view
    // is not of the requested class. So a layout that drops or retypes any of these ids fails when
    // the binder is built rather than leaving a null field.
    target.evaluateDianZan = Utils.findRequiredViewAsType(source, R.id.evaluate_dian_zan, "field 'evaluateDianZan'", CheckBox.class);
    target.evaluateContentHeadImage = Utils.findRequiredViewAsType(source, R.id.evaluate_content_head_image, "field 'evaluateContentHeadImage'", ImageView.class);
    target.evaluateTvTime = Utils.findRequiredViewAsType(source, R.id.evaluate_tv_time, "field 'evaluateTvTime'", TextView.class);
    target.evaluateContentUserName = Utils.findRequiredViewAsType(source, R.id.evaluate_content_user_name, "field 'evaluateContentUserName'", TextView.class);
    target.evaluateComment = Utils.findRequiredViewAsType(source, R.id.evaluate_comment, "field 'evaluateComment'", TextView.class);
    target.evaluateItemLayout = Utils.findRequiredViewAsType(source, R.id.evaluate_item_layout, "field 'evaluateItemLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateContentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so this binder no longer references the holder once
    // unbinding starts.
    this.target = null;

    target.evaluateDianZan = null;
    target.evaluateContentHeadImage = null;
    target.evaluateTvTime = null;
    target.evaluateContentUserName = null;
    target.evaluateComment = null;
    target.evaluateItemLayout = null;
  }
}
