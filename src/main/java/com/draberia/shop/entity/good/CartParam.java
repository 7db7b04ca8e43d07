/*
 * A write-only set of product, goods, seller and user fields: each has a setter and none has a
 * getter, so nothing in this class reads them back. price and goodsNum are strings, so no numeric
 * check happens on assignment. Any field that is not set stays null.
 */
package com.draberia.shop.entity.good;

public class CartParam {
    private String productId;
    private String productName;
    private String goodId;
    private String goodName;
    /**
     * Text, not a number; the caller decides its format.
     */
    private String price;
    private String goodsNum;
    private String itemImages;
    private String sellerId;
    private String sellerName;
    private String userInfoId;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setItemImages(String itemImages) {
        this.itemImages = itemImages;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }
}
