/*
 * Keeps the view between attachView and detachView and relays model callbacks to it. Results that
 * arrive while no view is attached are dropped.
 */
package com.draberia.shop.base;

import java.util.List;

public class BasePresenter<V extends IBaseView> implements IBaseListener {

    protected V mView;

    public void attachView(V view){
        this.mView = view;
    }


    public void detachView() {
        this.mView = null;
    }

    /**
     * 判断是否关联View
     * @return
     */
    public boolean isViewAttached() {
        return mView != null;
    }

    @Override
    public void onObject(Object object, String msg) {
        // The attached check avoids calling a view that has already been detached.
        if(isViewAttached()){
            mView.onObject(object,msg);
        }
    }

    @Override
    public void onList(List list, String msg) {
        if(isViewAttached()){
            mView.onList(list,msg);
        }
    }

    @Override
    public void onError(String errorMsg, String msg) {
        if(isViewAttached()){
            mView.onError(errorMsg, msg);
        }
    }
}
