/*
 * Adds a list of RedDetailBean to BasePageBean's paging fields; unlike BusinessBean, it does not
 * implement Serializable.
 */
package com.draberia.shop.entity.business;

import com.draberia.shop.entity.BasePageBean;

import java.util.List;

public class RedBean extends BasePageBean {
    private List<RedDetailBean>list;

    public List<RedDetailBean> getList() {
        return list;
    }

    public void setList(List<RedDetailBean> list) {
        this.list = list;
    }
}
