/*
 * Looks up the icon, name and red-price views of an InvalidShoppingAdapter.ViewHolder by id in the
 * constructor and nulls them in unbind. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.draberia.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class InvalidShoppingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks that unbinding already happened.
   */
  private InvalidShoppingAdapter.ViewHolder target;

  @UiThread
  public InvalidShoppingAdapter$ViewHolder_ViewBinding(InvalidShoppingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvalidShoppingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvRed = null;
  }
}
