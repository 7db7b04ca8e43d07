/*
 * Hands IShoppingCar cart operations to a ShoppingCarModel that the constructor builds from the
 * context and this presenter. Each method forwards its arguments as received.
 */
package com.draberia.shop.presenter.ShoppingCar;

import android.content.Context;

import com.draberia.shop.base.BasePresenter;
import com.draberia.shop.contract.ShoppingCar.IShoppingCar;
import com.draberia.shop.entity.good.CartParam;
import com.draberia.shop.model.ShoppingCar.ShoppingCarModel;

public class ShoppingCarPresenter extends BasePresenter implements IShoppingCar {

    /**
     * This field is package-private rather than private, so other classes in this package can
     * reach the model directly.
     */
    ShoppingCarModel shoppingCarModel;

    public ShoppingCarPresenter(Context context) {
        shoppingCarModel = new ShoppingCarModel(context, this);
    }


    @Override
    public void shoppingCart(int page, int pageSize, String userId) {
        shoppingCarModel.shoppingCart(page, pageSize, userId);
    }

    @Override
    public void shoppingCartDelete(String... ids) {
        // The varargs ids arrive as an array and are handed on as that same array. A call with no
        // ids yields an empty array.
        shoppingCarModel.shoppingCartDelete(ids);
    }

    @Override
    public void updataShoppingCart(CartParam cartParam) {
        shoppingCarModel.updataShoppingCart(cartParam);
    }
}
