/*
 * Assigns the indicator, text and clickable layout of a RedAdapter row to its ViewHolder fields by
 * id, then nulls them on unbind. unbind may run only once, since it clears the held target and
 * throws on a second call.
 */
package com.draberia.shop.adapter.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class RedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedAdapter.ViewHolder target;

  @UiThread
  public RedAdapter$ViewHolder_ViewBinding(RedAdapter.ViewHolder target, View source) {
    this.target = target;

    // The indicator is looked up as a plain View with no class check, while the other two are
    // checked against their classes.
    target.redIndicator = Utils.findRequiredView(source, R.id.red_indicator, "field 'redIndicator'");
    target.redContent = Utils.findRequiredViewAsType(source, R.id.red_content, "field 'redContent'", TextView.class);
    target.redContentLayout = Utils.findRequiredViewAsType(source, R.id.red_content_layout, "field 'redContentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redIndicator = null;
    target.redContent = null;
    target.redContentLayout = null;
  }
}
