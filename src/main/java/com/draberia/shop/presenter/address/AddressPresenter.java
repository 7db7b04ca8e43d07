/*
 * Passes IAddress operations to an AddressModel that the constructor creates from the context and
 * this presenter. Every method forwards its arguments unchanged, so paging, ids and address fields
 * reach the model exactly as the caller supplied them.
 */
package com.draberia.shop.presenter.address;

import android.content.Context;

import com.draberia.shop.base.BasePresenter;
import com.draberia.shop.contract.address.IAddress;
import com.draberia.shop.model.address.AddressModel;

public class AddressPresenter extends BasePresenter implements IAddress {

    private AddressModel addressModel;

    public AddressPresenter(Context context) {
        addressModel = new AddressModel(context, this);
    }

    @Override
    public void addAddress(boolean isNew, String id, String isDefaultAddress, String name, String phone, String province, String city, String region, String detailAddress) {
        // All nine arguments, including the isNew flag and id, are forwarded in their given order
        // without inspection.
        addressModel.addAddress(isNew, id, isDefaultAddress, name, phone, province, city, region, detailAddress);
    }

    @Override
    public void getAddressList(int page, int pageSize) {
        addressModel.getAddressList(page, pageSize);
    }

    @Override
    public void deleteAddress(String id) {
        addressModel.deleteAddress(id);
    }

    @Override
    public void getBaseAllArea() {
        // Takes no arguments, so the model decides the whole area request on its own.
        addressModel.getBaseAllArea();
    }
}
