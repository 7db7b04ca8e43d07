/*
 * Read-only reply with a state string and a list of PostInfoBean entries, each holding a time and
 * a text.
 */
package com.draberia.shop.entity.order;

import java.util.List;

public class PostBean {
    private String state;
    private List<PostInfoBean> data;

    public String getState() {
        return state;
    }

    public List<PostInfoBean> getData() {
        return data;
    }
}
