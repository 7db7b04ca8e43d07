/*
 * Adds a list of BusinessDetailBean to the paging fields inherited from BasePageBean; the list
 * stays null until set.
 */
package com.draberia.shop.entity.business;

import com.draberia.shop.entity.BasePageBean;

import java.io.Serializable;
import java.util.List;

public class BusinessBean extends BasePageBean implements Serializable {
    private List<BusinessDetailBean> list;

    public List<BusinessDetailBean> getList() {
        return list;
    }

    public void setList(List<BusinessDetailBean> list) {
        this.list = list;
    }
}
