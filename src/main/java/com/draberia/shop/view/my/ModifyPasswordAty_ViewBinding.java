/*
 * Looks up ModifyPasswordAty's six bound views in the given source view and writes them into its
 * fields, checking the two inputs as EditText and the rest as TextView. unbind sets all of them
 * back to null. Passing only the activity uses its window decor view as the source. A missing id
 * or a wrong type fails at construction with a message naming the field. Calling unbind a second
 * time throws IllegalStateException.
 */
package com.draberia.shop.view.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class ModifyPasswordAty_ViewBinding implements Unbinder {
  private ModifyPasswordAty target;

  @UiThread
  public ModifyPasswordAty_ViewBinding(ModifyPasswordAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordAty_ViewBinding(ModifyPasswordAty target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", TextView.class);
    // The EditText check matters because the activity reads the password text from these two
    // fields.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind hits the check above.
    this.target = null;

    target.tvBack = null;
    target.tvContent = null;
    target.tvPhone = null;
    target.btnSave = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
  }
}
