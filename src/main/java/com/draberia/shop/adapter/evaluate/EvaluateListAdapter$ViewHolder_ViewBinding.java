/*
 * Binds the views of an EvaluateListAdapter.ViewHolder, which include text, image, the nested
 * image grid, the like checkbox and the rating bar. Each is looked up by id in the row's inflated
 * view and assigned to the holder field of the same name. unbind nulls them all. Each lookup
 * throws if its id is missing or the view has another class. unbind works only once, because it
 * clears target before the fields and throws IllegalStateException when target is already null.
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

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.draberia.shop.R;

public class EvaluateListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvaluateListAdapter.ViewHolder target;

  @UiThread
  public EvaluateListAdapter$ViewHolder_ViewBinding(EvaluateListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.evaluateHeadImage = Utils.findRequiredViewAsType(source, R.id.evaluate_head_image, "field 'evaluateHeadImage'", ImageView.class);
    target.evaluateGoodsName = Utils.findRequiredViewAsType(source, R.id.evaluate_goods_name, "field 'evaluateGoodsName'", TextView.class);
    target.evaluateContent = Utils.findRequiredViewAsType(source, R.id.evaluate_content, "field 'evaluateContent'", TextView.class);
    target.evaluateBrowse = Utils.findRequiredViewAsType(source, R.id.evaluate_browse, "field 'evaluateBrowse'", TextView.class);
    target.evaluateComment = Utils.findRequiredViewAsType(source, R.id.evaluate_comment, "field 'evaluateComment'", TextView.class);
    target.evaluateUserName = Utils.findRequiredViewAsType(source, R.id.evaluate_user_name, "field 'evaluateUserName'", TextView.class);
    // The image grid is requested as MyReyclerView, so the layout must declare that widget class
    // at evaluate_image_list; a plain RecyclerView there would fail the type check.
    target.evaluateImageList = Utils.findRequiredViewAsType(source, R.id.evaluate_image_list, "field 'evaluateImageList'", MyReyclerView.class);
    target.evaluateItemLayout = Utils.findRequiredViewAsType(source, R.id.evaluate_item_layout, "field 'evaluateItemLayout'", ConstraintLayout.class);
    target.evaluateDianzan = Utils.findRequiredViewAsType(source, R.id.evaluate_dianzan, "field 'evaluateDianzan'", CheckBox.class);
    // XLHRatingBar comes from a separate rating bar library, so the view at R.id.ratingBar must be
    // of that class.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", XLHRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call throw instead of silently
    // re-nulling fields.
    this.target = null;

    target.evaluateHeadImage = null;
    target.evaluateGoodsName = null;
    target.evaluateContent = null;
    target.evaluateBrowse = null;
    target.evaluateComment = null;
    target.evaluateUserName = null;
    target.evaluateImageList = null;
    target.evaluateItemLayout = null;
    target.evaluateDianzan = null;
    target.ratingBar = null;
  }
}
