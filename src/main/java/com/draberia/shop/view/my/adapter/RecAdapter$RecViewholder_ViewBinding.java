/*
 * Connects the ten child views of one address row to the fields of a RecAdapter.RecViewholder, and
 * clears them again. There is no window-based constructor here, so the caller must pass the row's
 * item view as the root. Each lookup throws an exception that names the field when the row layout
 * lacks the id or holds a different view type. unbind clears target before the fields, so a holder
 * can be unbound at most once.
 */
package com.draberia.shop.view.my.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class RecAdapter$RecViewholder_ViewBinding implements Unbinder {
  private RecAdapter.RecViewholder target;

  @UiThread
  public RecAdapter$RecViewholder_ViewBinding(RecAdapter.RecViewholder target, View source) {
    this.target = target;

    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ibtnEdit = Utils.findRequiredViewAsType(source, R.id.ibtn_edit, "field 'ibtnEdit'", ImageButton.class);
    // The view bound to the field textView is a LinearLayout. The field type and the layout must
    // agree, so changing one requires changing the other.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", LinearLayout.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.slide = Utils.findRequiredViewAsType(source, R.id.slide, "field 'slide'", LinearLayout.class);
    // slideItem must be a RelativeLayout in the row layout. The adapter tags it and listens for
    // its clicks like the action buttons.
    target.slideItem = Utils.findRequiredViewAsType(source, R.id.slideItem, "field 'slideItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecAdapter.RecViewholder target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDefault = null;
    target.tvName = null;
    target.tvPhoneNum = null;
    target.tvAddress = null;
    target.ibtnEdit = null;
    target.textView = null;
    target.tvDefault = null;
    target.tvDelete = null;
    target.slide = null;
    target.slideItem = null;
  }
}
