/*
 * Loads the home screen's banner, function-area and search data through httpPerform with the
 * inherited perform object. The four list loads clear the show flag first, while the two search
 * calls leave it unchanged.
 */
package com.draberia.shop.model.home;

import android.content.Context;

import com.draberia.shop.base.BaseModel;
import com.draberia.shop.base.IBaseListener;
import com.draberia.shop.contract.home.IHome;

public class HomeModel extends BaseModel implements IHome {

   public HomeModel(Context context, IBaseListener listener) {
        super(context, listener);
    }

    @Override
    public void getHomeBannerList() {
        perform.setShow(false);
        httpPerform.getHomeBannerList(perform);
    }

    @Override
    public void getHomeLevelBannerList() {
        perform.setShow(false);
        httpPerform.getHomeLevelBannerList(perform);
    }

    @Override
    public void getHotBannerList() {
        perform.setShow(false);
        httpPerform.getHotBannerList(perform);
    }

    @Override
    public void getHomeFunctionList() {
        perform.setShow(false);
        // The area codes go as one comma-separated string of ten codes with no spaces. The three
        // literals join with a comma at each seam, so no code runs into the next.
        httpPerform.getHomeFunctionList(perform, "NEW-CUSTOMER-AREA,FULL-EXCHANGE-AREA,BRAND-AREA,"
                + "RED-ENVELOPES-AREA,PINDUODUO-AREA,HOT-EXCHANGE-AREA"
                + ",POPULAR-SELLING-AREA,NEW-ARRIVALS-AREA,SELECT-CHEAP-AREA,LIMITED-REPLACEMENT-AREA");
    }

    @Override
    public void getHotSearchList(int page, int pagesize, String tags) {
        httpPerform.getHotSearchList(perform, page, pagesize, tags);
    }

    @Override
    public void getSearchList(int page, int pagesize, String tags, String product) {
        httpPerform.getSearchList(perform, page, pagesize, tags);
    }

}
