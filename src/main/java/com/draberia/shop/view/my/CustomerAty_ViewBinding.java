/*
 * Assigns CustomerAty's four view fields by id from the given source view, checking each one as a
 * TextView, and sets them back to null in unbind. Passing only the activity searches its window
 * decor view. A missing id or a view of the wrong type fails at construction with a message naming
 * the field.
 */
package com.draberia.shop.view.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class CustomerAty_ViewBinding implements Unbinder {
  private CustomerAty target;

  @UiThread
  public CustomerAty_ViewBinding(CustomerAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerAty_ViewBinding(CustomerAty target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // btnCall is bound as a TextView, so the layout view must be a TextView or a subclass such as
    // Button.
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btnCall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAty target = this.target;
    // A second unbind throws, because target is cleared after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvContent = null;
    target.tvPhone = null;
    target.btnCall = null;
  }
}
