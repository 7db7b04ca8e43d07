package com.draberia.shop.contract.ShoppingCar;

import com.draberia.shop.entity.good.CartParam;

/**
 * instanceId can hold several spec ids joined by commas; shoppingCartDelete accepts any number of
 * ids, including none.
 */
public interface IShoppingCar {

    /**
     * 添加到购物车
     * @param productId
     * @param num
     * @param instanceId : 规格id  多个 , 分割
     */
    void shoppingCart(int productId, int num,String instanceId);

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
