/*
 * Holds one shopping-cart row: product and variant ids, names, images, prices, quantity, stock,
 * freight, seller and owner ids, a product status and a check flag. Most fields have setters, but
 * seller, owner and product status can only be read. Prices, quantity and freight are kept as
 * strings, so arithmetic on them needs parsing first, unlike the long prices in GoodDetail.Goods.
 */
package com.draberia.shop.entity.shoppingcar;

import java.io.Serializable;

public class ShoppingCartDetailBean implements Serializable {
    private String goodId;
    private String productId;
    private String productName;
    private String goodName;
    /**
     * skuCodes can be set but has no getter, so nothing outside this class can read it back.
     */
    private String skuCodes;
    private String itemImages;
    /**
     * All money and count fields below are text; a null or non-numeric value causes trouble only
     * when a caller parses it, since this class never does.
     */
    private String price;
    private String currentPrice;
    private String minRedPrice;
    private String maxRedPrice;
    private String goodsNum;
    /**
     * Stock is an int while goodsNum is a String, so comparing the quantity with the stock means
     * parsing goodsNum first.
     */
    private int stock;
    private String transportAmount;
    /**
     * Seller, owner and product status have getters only, so their values cannot be changed
     * through this class.
     */
    private String sellerId;
    private String sellerName;
    private String userInfoId;
    private int productStatus;
    /**
     * The check flag starts false for every new row and changes only through setCheck.
     */
    private boolean check;

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setSkuCodes(String skuCodes) {
        this.skuCodes = skuCodes;
    }

    public String getItemImages() {
        return itemImages;
    }

    public void setItemImages(String itemImages) {
        this.itemImages = itemImages;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getMinRedPrice() {
        return minRedPrice;
    }

    public void setMinRedPrice(String minRedPrice) {
        this.minRedPrice = minRedPrice;
    }

    public String getMaxRedPrice() {
        return maxRedPrice;
    }

    public void setMaxRedPrice(String maxRedPrice) {
        this.maxRedPrice = maxRedPrice;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getTransportAmount() {
        return transportAmount;
    }

    public void setTransportAmount(String transportAmount) {
        this.transportAmount = transportAmount;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getUserInfoId() {
        return userInfoId;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
