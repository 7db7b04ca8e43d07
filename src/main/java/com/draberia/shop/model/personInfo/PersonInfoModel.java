/*
 * Sends one change to the user's profile with a dialog; type, id, phone and value are all passed
 * unchanged to httpPerform.
 */
package com.draberia.shop.model.personInfo;

import android.content.Context;

import com.draberia.shop.base.BaseModel;
import com.draberia.shop.base.IBaseListener;
import com.draberia.shop.contract.personInfo.IPersonInfo;

public class PersonInfoModel extends BaseModel implements IPersonInfo {

    public PersonInfoModel(Context context, IBaseListener listener) {
        super(context, listener);
    }

    @Override
    public void modifyPersonInfo(int type, String id, String phone, String value) {
        perform.setShow(true);
        perform.setShowContent("修改中");
        httpPerform.modifyPersonInfo(perform, type, id, phone, value);
    }
}
