/*
 * Connects the views of the add-address layout to the matching fields of AddAddressActivity and
 * clears them again on unbind. The constructor looks up each id in the given root view and casts
 * it to the field's type. unbind sets every field back to null and can run only once.
 */
package com.draberia.shop.view.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

/**
 * @Description: 添加地址
 */
public class AddAddressActivity_ViewBinding implements Unbinder {

    private AddAddressActivity target;

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        // Without a given root, the activity window's decor view is searched, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with this type; the quoted field name is used in
        // the error when it does not.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
        target.btnSaveAddress = Utils.findRequiredViewAsType(source, R.id.btn_save_address, "field 'btnSaveAddress'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etStreet = Utils.findRequiredViewAsType(source, R.id.et_street, "field 'etStreet'", EditText.class);
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", ToggleButton.class);
        target.ivContact = Utils.findRequiredViewAsType(source, R.id.iv_contact, "field 'ivContact'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AddAddressActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvContent = null;
        target.tvShare = null;
        target.etName = null;
        target.tvArea = null;
        target.tvOne = null;
        target.btnSaveAddress = null;
        target.etPhone = null;
        target.etStreet = null;
        target.tb = null;
        target.ivContact = null;


    }
}
