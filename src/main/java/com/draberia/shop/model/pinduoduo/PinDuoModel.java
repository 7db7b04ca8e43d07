/*
 * Searches goods, fetches a goods detail, and requests a coupon for a goods id. The search sends
 * keyword and sortType as request parameters, with the page number passed separately. Search and
 * detail run without a dialog, while the coupon request shows one.
 */
package com.draberia.shop.model.pinduoduo;

import android.content.Context;

import com.draberia.shop.base.BaseModel;
import com.draberia.shop.base.IBaseListener;
import com.draberia.shop.contract.pinduoduo.IPinDuoDuo;
import com.loopj.android.http.RequestParams;

public class PinDuoModel extends BaseModel implements IPinDuoDuo {

    public PinDuoModel(Context context, IBaseListener listener) {
        super(context, listener);
    }

    @Override
    public void getPinDuoDuoList(int page, String keyword, int sortType) {
        perform.setShow(false);
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("sortType", sortType);
        httpPerform.getPinDuoDuoSearChList(perform, page, params);
    }

    @Override
    public void getPinDuoDuoDetail(String goodsId) {
        perform.setShow(false);
        httpPerform.getPinDuoDuDetail(perform, goodsId);
    }

    @Override
    public void getGenerateCoupon(String goodsId) {
        perform.setShow(true);
        perform.setShowContent("领券中");
        httpPerform.getGenerateCoupon(perform, goodsId);
    }
}
