/*
 * Wires the 15 view fields of an EvaluateAty to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument constructor searches any root it is given. unbind may run only once, and only after
 * binding.
 */
package com.draberia.shop.view.goods;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberia.shop.R;

public class EvaluateAty_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it, which lets a second unbind be detected.
   */
  private EvaluateAty target;

  @UiThread
  public EvaluateAty_ViewBinding(EvaluateAty target) {
    // The content view must already be set, since the decor view has to contain every id.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source or the view there has another type, and
   * the error names the field through its quoted string. The layout must therefore hold all 15
   * ids.
   */
  @UiThread
  public EvaluateAty_ViewBinding(EvaluateAty target, View source) {
    this.target = target;

    target.evaluateEdit = Utils.findRequiredViewAsType(source, R.id.evaluate_edit, "field 'evaluateEdit'", TextView.class);
    target.evaluateDianzan = Utils.findRequiredViewAsType(source, R.id.evaluate_dianzan, "field 'evaluateDianzan'", CheckBox.class);
    target.evaluateBottomLayout = Utils.findRequiredViewAsType(source, R.id.evaluate_bottom_layout, "field 'evaluateBottomLayout'", RelativeLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.evaluateHeadImage = Utils.findRequiredViewAsType(source, R.id.evaluate_head_image, "field 'evaluateHeadImage'", ImageView.class);
    target.evaluateUserName = Utils.findRequiredViewAsType(source, R.id.evaluate_user_name, "field 'evaluateUserName'", TextView.class);
    target.evaluateGoodsName = Utils.findRequiredViewAsType(source, R.id.evaluate_goods_name, "field 'evaluateGoodsName'", TextView.class);
    target.evaluateContent = Utils.findRequiredViewAsType(source, R.id.evaluate_content, "field 'evaluateContent'", TextView.class);
    target.evaluateImageList = Utils.findRequiredViewAsType(source, R.id.evaluate_image_list, "field 'evaluateImageList'", MyReyclerView.class);
    target.evaluateNum = Utils.findRequiredViewAsType(source, R.id.evaluate_num, "field 'evaluateNum'", TextView.class);
    target.evaluateList = Utils.findRequiredViewAsType(source, R.id.evaluate_list, "field 'evaluateList'", MyReyclerView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", XLHRatingBar.class);
    target.evaluateRefresh = Utils.findRequiredViewAsType(source, R.id.evaluate_refresh, "field 'evaluateRefresh'", SmartRefreshLayout.class);
  }

  /**
   * Drops the target and nulls each bound field so the activity no longer holds its views, and a
   * second call throws IllegalStateException. It is marked CallSuper, so any override must call
   * it.
   */
  @Override
  @CallSuper
  public void unbind() {
    EvaluateAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaluateEdit = null;
    target.evaluateDianzan = null;
    target.evaluateBottomLayout = null;
    target.tvBack = null;
    target.tvContent = null;
    target.tvShare = null;
    target.evaluateHeadImage = null;
    target.evaluateUserName = null;
    target.evaluateGoodsName = null;
    target.evaluateContent = null;
    target.evaluateImageList = null;
    target.evaluateNum = null;
    target.evaluateList = null;
    target.ratingBar = null;
    target.evaluateRefresh = null;
  }
}
