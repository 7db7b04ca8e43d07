/*
 * Binds ClearAty's view fields from the layout by id when it is constructed, and clears them again
 * in unbind. The one-argument constructor searches the activity's window decor view. A missing id
 * fails with a message naming the field, and the typed lookups also fail when the view is of
 * another class. unbind works only once: the second call throws, because target has already been
 * cleared.
 */
package com.draberia.shop.view.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class ClearAty_ViewBinding implements Unbinder {
  private ClearAty target;

  @UiThread
  public ClearAty_ViewBinding(ClearAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClearAty_ViewBinding(ClearAty target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    // llClear is looked up without a type check, since the field is a plain View.
    target.llClear = Utils.findRequiredView(source, R.id.ll_clear, "field 'llClear'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearAty target = this.target;
    // Guards against a second unbind, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvContent = null;
    target.tvCacheSize = null;
    target.llClear = null;
  }
}
