/*
 * Holds one tag's name, id, picture URL, seller count, and min and max bounds for price and red
 * price. All are plain fields with accessors and a toString listing every field, and the class is
 * Serializable.
 */
package com.draberia.shop.entity.good;

import java.io.Serializable;

public class GoodTag implements Serializable {
    /**
     * Prices are long, so they hold whole numbers only, and nothing here checks that a min is at
     * most its max.
     */
    long maxRedPrice;
    long minRedPrice;
    int sellerCount;
    String pictureUrl;
    long minPrice;
    long maxPrice;
    /**
     * Package-private like the other fields, so same-package code can bypass the setters.
     */
    String name;
    String id;
    /**
     * A separate field from maxRedPrice; nothing here relates the two.
     */
    long goodsMaxRedPrice;

    public long getMaxRedPrice() {
        return maxRedPrice;
    }

    public void setMaxRedPrice(long maxRedPrice) {
        this.maxRedPrice = maxRedPrice;
    }

    public long getMinRedPrice() {
        return minRedPrice;
    }

    public void setMinRedPrice(long minRedPrice) {
        this.minRedPrice = minRedPrice;
    }

    public int getSellerCount() {
        return sellerCount;
    }

    public void setSellerCount(int sellerCount) {
        this.sellerCount = sellerCount;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public long getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(long minPrice) {
        this.minPrice = minPrice;
    }

    public long getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(long maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getGoodsMaxRedPrice() {
        return goodsMaxRedPrice;
    }

    public void setGoodsMaxRedPrice(long goodsMaxRedPrice) {
        this.goodsMaxRedPrice = goodsMaxRedPrice;
    }

    /**
     * Strings are printed inside quotes and numbers bare, so a null name shows as name='null'.
     */
    @Override
    public String toString() {
        return "GoodTag{" +
                "maxRedPrice=" + maxRedPrice +
                ", minRedPrice=" + minRedPrice +
                ", sellerCount=" + sellerCount +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", minPrice=" + minPrice +
                ", maxPrice=" + maxPrice +
                ", name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", goodsMaxRedPrice=" + goodsMaxRedPrice +
                '}';
    }
}
