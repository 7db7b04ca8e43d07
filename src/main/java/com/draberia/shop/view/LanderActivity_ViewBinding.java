/*
 * Links each view field of LanderActivity to the view with the matching id when constructed.
 * unbind undoes this by clearing the target and nulling every field. The target is held only
 * between those two calls.
 */
package com.draberia.shop.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class LanderActivity_ViewBinding implements Unbinder {
  private LanderActivity target;

  @UiThread
  public LanderActivity_ViewBinding(LanderActivity target) {
    // Searches from the window's decor view, so every view set as content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanderActivity_ViewBinding(LanderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // activity never gets a null field here. The string names the field in that message.
    target.guidePager = Utils.findRequiredViewAsType(source, R.id.guide_pager, "field 'guidePager'", ViewPager.class);
    target.stepOut = Utils.findRequiredViewAsType(source, R.id.step_out, "field 'stepOut'", TextView.class);
    target.guideGroup = Utils.findRequiredViewAsType(source, R.id.guide_group, "field 'guideGroup'", RadioGroup.class);
    target.step1 = Utils.findRequiredViewAsType(source, R.id.step_1, "field 'step1'", RadioButton.class);
    target.step2 = Utils.findRequiredViewAsType(source, R.id.step_2, "field 'step2'", RadioButton.class);
    target.step3 = Utils.findRequiredViewAsType(source, R.id.step_3, "field 'step3'", RadioButton.class);
    target.guideBtn = Utils.findRequiredViewAsType(source, R.id.guide_btn, "field 'guideBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanderActivity target = this.target;
    // Guards against unbinding twice: the target is cleared on the first call, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guidePager = null;
    target.stepOut = null;
    target.guideGroup = null;
    target.step1 = null;
    target.step2 = null;
    target.step3 = null;
    target.guideBtn = null;
  }
}
