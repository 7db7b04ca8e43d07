/*
 * Extends BasePageBean with a list of PddOrderDetailBean rows that can be read but not set.
 */
package com.draberia.shop.entity.order;

import com.draberia.shop.entity.BasePageBean;
import java.util.List;

public class PddOrderBean extends BasePageBean {
    private List<PddOrderDetailBean> list;

    public List<PddOrderDetailBean> getList() {
        return list;
    }
}
