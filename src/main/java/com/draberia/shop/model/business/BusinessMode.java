/*
 * Forwards shop-search, shop-type and rebate-config requests to httpPerform with the inherited
 * perform object. The nearby search clears perform's show flag, while the two config calls set it
 * and assign the same show text before sending.
 */
package com.draberia.shop.model.business;

import android.content.Context;

import com.draberia.shop.base.BaseModel;
import com.draberia.shop.base.IBaseListener;
import com.draberia.shop.contract.business.IBusiness;

public class BusinessMode extends BaseModel implements IBusiness {
    public BusinessMode(Context context, IBaseListener listener) {
        super(context, listener);
    }

    @Override
    public void nearyShop(int page, int pageSiz, String keyword, String distance, String level2Type, String level3Type, String discount, String lng, String lat,
                          String city, String region) {
        perform.setShow(false);
        // All eleven filter arguments are passed positionally in declaration order, so they line
        // up with httpPerform's parameters only in this order.
        httpPerform.nearyShop(perform,page,pageSiz,keyword,distance,level2Type,level3Type,discount,lng,lat,city,region);
    }

    @Override
    public void shopType() {
        perform.setShow(true);
        perform.setShowContent("获取分类");
        httpPerform.shopType(perform);
    }

    @Override
    public void rebateConfig() {
        perform.setShow(true);
        perform.setShowContent("获取分类");
        httpPerform.rebateConfig(perform);
    }
}
