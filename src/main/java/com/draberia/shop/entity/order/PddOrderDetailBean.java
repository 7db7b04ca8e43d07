/*
 * Read-only row of one order: goods name, thumbnail, unit price, quantity, a status text and a
 * numeric status.
 */
package com.draberia.shop.entity.order;

public class PddOrderDetailBean {
    private String goodsName;
    private String goodsThumbnailUrl;
    /**
     * The price is a long, the type AmountUtils.changeF2Y takes to render it with two decimal
     * places.
     */
    private long goodsPrice;
    private int goodsQuantity;
    private String orderStatusDesc;
    private int status;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsThumbnailUrl() {
        return goodsThumbnailUrl;
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    public int getGoodsQuantity() {
        return goodsQuantity;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public int getStatus() {
        return status;
    }
}
