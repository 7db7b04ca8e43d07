/*
 * Connects each @BindView field of EvaluateListAty to the view with the same id inside a source
 * view, using ButterKnife. Each lookup checks that the view exists and has the declared type.
 * unbind sets every one of those fields back to null. The single-argument constructor uses the
 * activity window's decor view as the source. A second unbind is rejected with an exception,
 * because the stored target is cleared on the first call.
 */
package com.draberia.shop.view.goods;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberia.shop.R;

public class EvaluateListAty_ViewBinding implements Unbinder {
  private EvaluateListAty target;

  @UiThread
  public EvaluateListAty_ViewBinding(EvaluateListAty target) {
    // Searches the whole activity window by starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateListAty_ViewBinding(EvaluateListAty target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the field if the id is missing or the view has
    // the wrong type. So a layout change that drops one of these ids shows up as soon as the
    // binding is made.
    target.evaluateAll = Utils.findRequiredViewAsType(source, R.id.evaluate_all, "field 'evaluateAll'", RadioButton.class);
    target.evaluateNew = Utils.findRequiredViewAsType(source, R.id.evaluate_new, "field 'evaluateNew'", RadioButton.class);
    target.evaluateGood = Utils.findRequiredViewAsType(source, R.id.evaluate_good, "field 'evaluateGood'", RadioButton.class);
    target.evaluateNormal = Utils.findRequiredViewAsType(source, R.id.evaluate_normal, "field 'evaluateNormal'", RadioButton.class);
    target.evaluateBad = Utils.findRequiredViewAsType(source, R.id.evaluate_bad, "field 'evaluateBad'", RadioButton.class);
    target.evaluateGroup = Utils.findRequiredViewAsType(source, R.id.evaluate_group, "field 'evaluateGroup'", RadioGroup.class);
    target.evaluateList = Utils.findRequiredViewAsType(source, R.id.evaluate_list, "field 'evaluateList'", MyReyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    target.evaluateRefresh = Utils.findRequiredViewAsType(source, R.id.evaluate_refresh, "field 'evaluateRefresh'", SmartRefreshLayout.class);
    target.bottomCartHome = Utils.findRequiredViewAsType(source, R.id.bottom_cart_home, "field 'bottomCartHome'", TextView.class);
    target.bottomCartCart = Utils.findRequiredViewAsType(source, R.id.bottom_cart_cart, "field 'bottomCartCart'", TextView.class);
    target.bottomCartCount = Utils.findRequiredViewAsType(source, R.id.bottom_cart_count, "field 'bottomCartCount'", TextView.class);
    target.bottomCartAdd = Utils.findRequiredViewAsType(source, R.id.bottom_cart_add, "field 'bottomCartAdd'", TextView.class);
    target.bottomCartBuy = Utils.findRequiredViewAsType(source, R.id.bottom_cart_buy, "field 'bottomCartBuy'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  /**
   * Releases the view references so the activity no longer holds onto views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    EvaluateListAty target = this.target;
    // The target doubles as the "still bound" flag, so calling unbind twice throws an
    // IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaluateAll = null;
    target.evaluateNew = null;
    target.evaluateGood = null;
    target.evaluateNormal = null;
    target.evaluateBad = null;
    target.evaluateGroup = null;
    target.evaluateList = null;
    target.empty = null;
    target.layoutEmpty = null;
    target.evaluateRefresh = null;
    target.bottomCartHome = null;
    target.bottomCartCart = null;
    target.bottomCartCount = null;
    target.bottomCartAdd = null;
    target.bottomCartBuy = null;
    target.tvBack = null;
    target.tvContent = null;
    target.tvShare = null;
  }
}
