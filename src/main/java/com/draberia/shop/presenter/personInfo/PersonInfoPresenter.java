/*
 * Passes personal-info edit requests to a PersonInfoModel, which is built with this presenter as
 * its callback so the model's results come back through the presenter.
 */
package com.draberia.shop.presenter.personInfo;

import android.content.Context;

import com.draberia.shop.base.BasePresenter;
import com.draberia.shop.contract.personInfo.IPersonInfo;
import com.draberia.shop.model.personInfo.PersonInfoModel;

public class PersonInfoPresenter extends BasePresenter implements IPersonInfo {

    private PersonInfoModel personInfoModel;

    public PersonInfoPresenter(Context context) {
        personInfoModel = new PersonInfoModel(context, this);
    }

    @Override
    public void modifyPersonInfo(int type, String id, String phone,
            String value) {

        // The four arguments go to the model unchanged, and this presenter adds no checks of its
        // own.
        personInfoModel.modifyPersonInfo(type, id, phone, value);
    }
}
