/*
 * Looks up the personal-information screen's header, detail text, avatar and row views by id and
 * stores them in the activity's fields, then clears those fields again on unbind. Construction
 * must happen after the activity's content view is set, since every lookup is required and fails
 * when an id is missing from the inflated tree.
 */
package com.draberia.shop.view.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class PersonalInformationAty_ViewBinding implements Unbinder {
  private PersonalInformationAty target;

  @UiThread
  public PersonalInformationAty_ViewBinding(PersonalInformationAty target) {
    // With no explicit root, the window's decor view is searched, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationAty_ViewBinding(PersonalInformationAty target, View source) {
    this.target = target;

    // Each required lookup throws, with the quoted field description in its message, if the id is
    // absent or the view has the wrong type; no field is left null here.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // The row containers are kept as plain View, so no type check is made on them.
    target.llHead = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead'");
    target.llName = Utils.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llSex = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex'");
    target.llBirthday = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationAty target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call hits this check and
    // throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvContent = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvPhone = null;
    target.ivHead = null;
    target.llHead = null;
    target.llName = null;
    target.llSex = null;
    target.llBirthday = null;
  }
}
