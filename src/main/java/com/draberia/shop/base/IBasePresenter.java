/*
 * Contract for attaching a view of type V to a presenter.
 */
package com.draberia.shop.base;

public interface IBasePresenter<V extends IBaseView> {
    void attachView(V view);
}
