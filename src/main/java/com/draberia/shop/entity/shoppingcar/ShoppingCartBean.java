/*
 * Extends BasePageBean with a read-only list of ShoppingCartDetailBean rows.
 */
package com.draberia.shop.entity.shoppingcar;

import com.draberia.shop.entity.BasePageBean;
import java.util.List;

public class ShoppingCartBean extends BasePageBean {
    private List<ShoppingCartDetailBean> list;

    public List<ShoppingCartDetailBean> getList() {
        return list;
    }
}
