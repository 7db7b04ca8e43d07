/*
 * Forwards IHome requests to a HomeModel created from the context and this presenter. These
 * requests cover the banner lists, the function list, hot searches and keyword search, and none of
 * the calls alter their arguments.
 */
package com.draberia.shop.presenter.home;

import android.content.Context;

import com.draberia.shop.base.BasePresenter;
import com.draberia.shop.contract.home.IHome;
import com.draberia.shop.model.home.HomeModel;

public class HomePresenter extends BasePresenter implements IHome {

    private HomeModel homeModel;

    public HomePresenter(Context context) {
        // As in the other presenters, the model is given this presenter along with the context.
        homeModel =new HomeModel(context,this);

    }

    @Override
    public void getHomeBannerList() {
        homeModel.getHomeBannerList();
    }

    @Override
    public void getHomeLevelBannerList() {
        homeModel.getHomeLevelBannerList();
    }

    @Override
    public void getHotBannerList() {
        homeModel.getHotBannerList();
    }

    @Override
    public void getHomeFunctionList() {
        homeModel.getHomeFunctionList();
    }

    @Override
    public void getHotSearchList(int page, int pageSize, String tags) {
        // MinePresenter.getHotSearchList has the same parameters but is served by MineModel.
        homeModel.getHotSearchList(page,pageSize,tags);
    }

    @Override
    public void getSearchList(int page, int pageSize, String tags, String keyword) {
        // Matches GoodsPresenter.getSearchList in signature. Page, pageSize, tags and keyword pass
        // through unchanged.
        homeModel.getSearchList(page,pageSize,tags,keyword);

    }
}
