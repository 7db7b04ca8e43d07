/*
 * Fills the three text fields of a red-record row holder with views found in its inflated row, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor reaches this class by
 * its name, which is the holder's binary name plus _ViewBinding.
 */
package com.draberia.shop.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class RedRecordAdapter$RedRecordViewHolder_ViewBinding implements Unbinder {
  private RedRecordAdapter.RedRecordViewHolder target;

  @UiThread
  public RedRecordAdapter$RedRecordViewHolder_ViewBinding(RedRecordAdapter.RedRecordViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMonry = Utils.findRequiredViewAsType(source, R.id.tv_monry, "field 'tvMonry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedRecordAdapter.RedRecordViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDate = null;
    target.tvMonry = null;
  }
}
