/*
 * Read-only entry of a time string and its context text; it is one element of PostBean.data.
 */
package com.draberia.shop.entity.order;

public class PostInfoBean {
    private String time;
    private String context;

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }
}
