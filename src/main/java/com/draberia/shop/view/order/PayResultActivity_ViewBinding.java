/*
 * Assigns the fourteen view fields of a PayResultActivity from the views with matching ids and
 * clears them again on unbind. A constructor must run after the activity's layout is set; unbind
 * may run once, after which the activity holds no views.
 */
package com.draberia.shop.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberia.shop.R;
import com.draberia.shop.widget.MoneyView;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind then throws.
   */
  private PayResultActivity target;

  /**
   * Looks views up under the window's decor view, so the content view must already be set.
   */
  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A lookup that finds no view for an id, or one not of the given class such as
   * SmartRefreshLayout or MoneyView, throws IllegalStateException naming the field.
   */
  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    target.tvReturnHome = Utils.findRequiredViewAsType(source, R.id.tv_return_home, "field 'tvReturnHome'", TextView.class);
    target.tvSeeOrder = Utils.findRequiredViewAsType(source, R.id.tv_see_order, "field 'tvSeeOrder'", TextView.class);
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.ivBonus = Utils.findRequiredViewAsType(source, R.id.iv_bonus, "field 'ivBonus'", ImageView.class);
    target.tvBonusTitle = Utils.findRequiredViewAsType(source, R.id.tv_bonus_title, "field 'tvBonusTitle'", TextView.class);
    target.tvBonusContent = Utils.findRequiredViewAsType(source, R.id.tv_bonus_content, "field 'tvBonusContent'", TextView.class);
    target.cvTwo = Utils.findRequiredViewAsType(source, R.id.cv_two, "field 'cvTwo'", CardView.class);
    target.ivHotImage = Utils.findRequiredViewAsType(source, R.id.iv_hot_image, "field 'ivHotImage'", ImageView.class);
    target.sl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'sl'", SmartRefreshLayout.class);
    target.mvPrice = Utils.findRequiredViewAsType(source, R.id.mv_price, "field 'mvPrice'", MoneyView.class);
  }

  /**
   * Overrides must call this. Nulling every field means the activity no longer references any of
   * these views.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above fails on any later call.
    this.target = null;

    target.rv = null;
    target.tvBack = null;
    target.llOne = null;
    target.llTwo = null;
    target.tvReturnHome = null;
    target.tvSeeOrder = null;
    target.rlOne = null;
    target.ivBonus = null;
    target.tvBonusTitle = null;
    target.tvBonusContent = null;
    target.cvTwo = null;
    target.ivHotImage = null;
    target.sl = null;
    target.mvPrice = null;
  }
}
