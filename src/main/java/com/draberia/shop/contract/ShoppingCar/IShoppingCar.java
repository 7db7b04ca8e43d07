package com.draberia.shop.contract.ShoppingCar;

import com.draberia.shop.entity.good.CartParam;

/**
 * shoppingCart lists one page of the user's cart; shoppingCartDelete accepts any number of ids,
 * including none.
 */
public interface IShoppingCar {

    /**
     * 购物车列表
     * @param page
     * @param pageSize
     * @param userId
     */
    void shoppingCart(int page, int pageSize,String userId);

    /**
     * 更改购物车
     * @param cartParam
     */
    void updataShoppingCart(CartParam cartParam);

    /**
     * 删除购物车
     * @param ids
     */
    void shoppingCartDelete(String... ids);

}
