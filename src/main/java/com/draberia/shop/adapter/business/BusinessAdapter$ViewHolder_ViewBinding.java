/*
 * Wires the seven views of a BusinessAdapter row into its ViewHolder's fields by resource id, then
 * clears them again on unbind. The constructor must run before any of the holder's view fields are
 * read. unbind works only once: it drops the held target before nulling the fields, and a second
 * call throws.
 */
package com.draberia.shop.adapter.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class BusinessAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  private BusinessAdapter.ViewHolder target;

  @UiThread
  public BusinessAdapter$ViewHolder_ViewBinding(BusinessAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception whose message names the field if the id is absent from
    // the row view or the view found is not of the requested class.
    target.businessShopImage = Utils.findRequiredViewAsType(source, R.id.business_shop_image, "field 'businessShopImage'", ImageView.class);
    target.businessShopName = Utils.findRequiredViewAsType(source, R.id.business_shop_name, "field 'businessShopName'", TextView.class);
    target.businessShopLocation = Utils.findRequiredViewAsType(source, R.id.business_shop_location, "field 'businessShopLocation'", TextView.class);
    target.businessShopHongbao = Utils.findRequiredViewAsType(source, R.id.business_shop_hongbao, "field 'businessShopHongbao'", TextView.class);
    target.businessTagType2 = Utils.findRequiredViewAsType(source, R.id.business_tag_type_2, "field 'businessTagType2'", TextView.class);
    target.businessTagType3 = Utils.findRequiredViewAsType(source, R.id.business_tag_type_3, "field 'businessTagType3'", TextView.class);
    target.businessAddress = Utils.findRequiredViewAsType(source, R.id.business_address, "field 'businessAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.businessShopImage = null;
    target.businessShopName = null;
    target.businessShopLocation = null;
    target.businessShopHongbao = null;
    target.businessTagType2 = null;
    target.businessTagType3 = null;
    target.businessAddress = null;
  }
}
