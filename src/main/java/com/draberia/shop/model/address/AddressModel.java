/*
 * Builds address requests and passes them to httpPerform along with the inherited perform object.
 * Saving assembles a JSONObject from the form fields, sets the show text and flag, and sends it.
 * Listing sets the show text only for the first page, while deletion and area loading pass
 * straight through.
 */
package com.draberia.shop.model.address;

import android.content.Context;

import com.draberia.shop.base.BaseModel;
import com.draberia.shop.base.IBaseListener;
import com.draberia.shop.contract.address.IAddress;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressModel extends BaseModel implements IAddress {

    public AddressModel(Context context, IBaseListener listener) {
        super(context, listener);
    }

    @Override
    public void addAddress(boolean isNew, String id, String isDefaultAddress, String name, String phone,
                           String province, String city, String region, String detailAddress) {
        JSONObject object = new JSONObject();
        try {
            // The id is added only when isNew is false, and isNew itself is also forwarded to
            // httpPerform so it can tell the two cases apart.
            if (!isNew){
                object.put("id",id);
            }
            // isDefaultAddress must be a numeric string such as "1". A null or non-numeric value
            // throws NumberFormatException, which the JSONException catch does not handle, so the
            // method ends before any request is sent.
            object.put("isDefaultAddress",Integer.valueOf(isDefaultAddress));
            object.put("name",name);
            object.put("phone",phone);
            object.put("province",province);
            object.put("city",city);
            object.put("region",region);
            object.put("detailAddress",detailAddress);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        perform.setShowContent("保存地址中");
        perform.setShow(true);
        httpPerform.addAddress(perform,isNew,object);
    }

    @Override
    public void getAddressList(int page, int pageSize) {
        // Show text is set only when page is 1. Later pages keep whatever text perform already
        // holds, and the show flag is not touched here.
        if (page==1){
            perform.setShowContent("查询中");
        }
        httpPerform.getAddressList(perform,page,pageSize);
    }

    @Override
    public void deleteAddress(String id) {
        httpPerform.deleteAddress(perform, id);
    }

    @Override
    public void getBaseAllArea() {

        httpPerform.getBaseAllArea(perform);
    }
}
