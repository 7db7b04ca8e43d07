/*
 * Forwards list, detail and coupon requests for PinDuoDuo goods to a single PinDuoModel. The model
 * is built in the constructor with this presenter as its callback, so whatever the model produces
 * comes back through this presenter.
 */
package com.draberia.shop.presenter.pinduoduo;

import android.content.Context;

import com.draberia.shop.base.BasePresenter;
import com.draberia.shop.contract.pinduoduo.IPinDuoDuo;
import com.draberia.shop.model.pinduoduo.PinDuoModel;

public class PinDuoDuoPresenter extends BasePresenter implements IPinDuoDuo {
    private PinDuoModel pinDuoModel;

    public PinDuoDuoPresenter(Context context) {
        pinDuoModel = new PinDuoModel(context, this);
    }

    @Override
    public void getPinDuoDuoList(int page, String keyword, int sortType) {
        // Page, keyword and sort type go to the model unchanged, with no paging or sort checks
        // here.
        pinDuoModel.getPinDuoDuoList(page, keyword, sortType);
    }

    @Override
    public void getPinDuoDuoDetail(String goodsId) {
        pinDuoModel.getPinDuoDuoDetail(goodsId);
    }

    @Override
    public void getGenerateCoupon(String goodsId) {
        pinDuoModel.getGenerateCoupon(goodsId);
    }
}
