/*
 * Sends a goods search with keyword, sort, order, category and tags as request parameters, without
 * a progress dialog, and passes the page index to httpPerform separately.
 */
package com.draberia.shop.model;

import android.content.Context;

import com.draberia.shop.base.BaseModel;
import com.draberia.shop.base.IBaseListener;
import com.draberia.shop.contract.IOther;
import com.loopj.android.http.RequestParams;

public class OtherModel extends BaseModel implements IOther {

    public OtherModel(Context context, IBaseListener listener) {
        super(context, listener);
    }

    @Override
    public void getSearGoods(String keyword, String sort, String order, String categoryId, String tags, int index) {
        // This must come before the httpPerform call, because it configures the shared perform
        // object that the call receives.
        perform.setShow(false);
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("sort", sort);
        params.put("order", order);
        params.put("categoryId", categoryId);
        params.put("tags", tags);
        httpPerform.getSearGoods(perform, index, params);
    }
}
