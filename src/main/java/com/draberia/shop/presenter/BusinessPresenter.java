/*
 * Connects IBusiness callers to a BusinessMode. The constructor builds the model from the context
 * and this presenter, and each interface method forwards its arguments unchanged to the model
 * method of the same name.
 */
package com.draberia.shop.presenter;

import android.content.Context;

import com.draberia.shop.base.BasePresenter;
import com.draberia.shop.contract.business.IBusiness;
import com.draberia.shop.model.business.BusinessMode;

public class BusinessPresenter extends BasePresenter implements IBusiness {

    private BusinessMode businessMode;

    public BusinessPresenter(Context context) {
        // The model receives this presenter as well as the context, so it holds a reference back
        // to this object from construction on.
        businessMode = new BusinessMode(context, this);
    }

    @Override
    public void nearyShop(int page, int pageSize, String keyword, String distance, String level2Type, String level3Type, String discount, String lng, String lat, String city, String region) {
        // All eleven arguments, including the coordinate and location strings, pass through in the
        // same order with no conversion here.
        businessMode.nearyShop(page, pageSize, keyword, distance, level2Type, level3Type, discount, lng, lat, city, region);
    }

    @Override
    public void shopType() {
        businessMode.shopType();
    }

    @Override
    public void rebateConfig() {
        businessMode.rebateConfig();
    }
}
