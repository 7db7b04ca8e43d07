/*
 * Read-only record of a goods id with an int status and a tags string; nothing in the class sets
 * the fields.
 */
package com.draberia.shop.entity.order;

public class ConfirmGoodsBean {
    private String id;
    private int status;
    private String tags;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getTags() {
        return tags;
    }
}
