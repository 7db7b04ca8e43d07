/*
 * Issues the page's requests for the hot search list, the current user, the home function list and
 * the order counts. All of them run without a progress dialog, because the shared perform's show
 * flag is cleared before each httpPerform call.
 */
package com.draberia.shop.model.mine;

import android.content.Context;

import com.draberia.shop.base.BaseModel;
import com.draberia.shop.base.IBaseListener;
import com.draberia.shop.contract.mine.IMine;

public class MineModel extends BaseModel implements IMine {

    public MineModel(Context context, IBaseListener listener) {
        super(context, listener);
    }

    @Override
    public void getHotSearchList(int page, int size, String tags) {
        perform.setShow(false);
        httpPerform.getHotSearchList(perform, page, size, tags);
    }

    @Override
    public void getCurrentUser() {
        perform.setShow(false);
        httpPerform.getCurrentUser(perform);
    }

    @Override
    public void getHomeFunctionList() {
        perform.setShow(false);
        // 我的页面只取热卖专区
        httpPerform.getHomeFunctionList(perform, "POPULAR-SELLING-AREA");
    }

    @Override
    public void getOrderNum(String userId) {
        perform.setShow(false);
        // userId is passed straight through; a null or empty id is not checked here.
        httpPerform.getOrderNum(perform, userId);
    }
}
