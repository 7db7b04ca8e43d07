/*
 * Extends BasePageBean with a list of ShopOrderDetailBean rows. Unlike PddOrderBean, the list also
 * has a setter, so it can be replaced after the object exists.
 */
package com.draberia.shop.entity.order;

import com.draberia.shop.entity.BasePageBean;
import java.util.List;

public class ShopOrderBean extends BasePageBean {
    private List<ShopOrderDetailBean> list;

    public List<ShopOrderDetailBean> getList() {
        return list;
    }

    public void setList(List<ShopOrderDetailBean> list) {
        this.list = list;
    }
}
