/*
 * Forwards IOther search requests to an OtherModel, which the constructor builds from the context
 * and this presenter. getSearGoods passes its six arguments through unchanged and in the same
 * order.
 */
package com.draberia.shop.presenter;

import android.content.Context;

import com.draberia.shop.base.BasePresenter;
import com.draberia.shop.contract.IOther;
import com.draberia.shop.model.OtherModel;

public class OtherPresnter extends BasePresenter implements IOther {

    private OtherModel otherModel;

    public OtherPresnter(Context context) {
        otherModel = new OtherModel(context, this);
    }

    @Override
    public void getSearGoods(String keyword, String sort, String order, String categoryId, String tags, int page) {
        otherModel.getSearGoods(keyword,sort,order,categoryId,tags,page);
    }
}
