/*
 * Connects the views of a VoiceSetAty screen to its fields, and later clears them. Each id is
 * looked up with findRequiredViewAsType. It throws an exception that names the field when the view
 * is absent or is of another type.
 */
package com.draberia.shop.view.my;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class VoiceSetAty_ViewBinding implements Unbinder {
  private VoiceSetAty target;

  @UiThread
  public VoiceSetAty_ViewBinding(VoiceSetAty target) {
    // Uses the window's decor view as the lookup root. The activity's content view must be set
    // before this runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceSetAty_ViewBinding(VoiceSetAty target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tBtnVoice = Utils.findRequiredViewAsType(source, R.id.tBtn_voice, "field 'tBtnVoice'", ToggleButton.class);
    target.tBtnShock = Utils.findRequiredViewAsType(source, R.id.tBtn_shock, "field 'tBtnShock'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceSetAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so any later unbind call fails at the null check above. Bindings
    // can be cleared only once.
    this.target = null;

    target.tvBack = null;
    target.tvContent = null;
    target.tvShare = null;
    target.tBtnVoice = null;
    target.tBtnShock = null;
  }
}
