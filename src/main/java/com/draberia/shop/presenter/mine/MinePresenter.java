/*
 * Forwards IMine calls to a MineModel built from the context and this presenter. Each method
 * passes its arguments through unchanged.
 */
package com.draberia.shop.presenter.mine;

import android.content.Context;

import com.draberia.shop.base.BasePresenter;
import com.draberia.shop.contract.mine.IMine;
import com.draberia.shop.model.mine.MineModel;

public class MinePresenter extends BasePresenter implements IMine {

    /**
     * Package-private rather than private, so classes in this package can reach the model.
     */
    MineModel mineModel;

    public MinePresenter(Context context) {
        mineModel = new MineModel(context, this);
    }

    @Override
    public void getCurrentUser() {
        mineModel.getCurrentUser();
    }

    @Override
    public void getOrderNum(String userId) {
        mineModel.getOrderNum(userId);
    }

    @Override
    public void getHomeFunctionList() {
        // Same signature as HomePresenter.getHomeFunctionList, but handled by MineModel.
        mineModel.getHomeFunctionList();
    }

    @Override
    public void getHotSearchList(int page, int pageSize, String tags) {
        // The page, pageSize and tags arguments go through in order, as in HomePresenter.
        mineModel.getHotSearchList(page,pageSize,tags);
    }
}
