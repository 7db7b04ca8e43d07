/*
 * Serializable record of one goods line in an order: identifiers, names, image and SKU text,
 * quantity, three money amounts as BigDecimal, and server timestamps kept as strings.
 * ShopOrderDetailBean carries a list of these in orderGoods, and serializing an order serializes
 * each line with it. Every getter returns its field and every setter stores its argument
 * unchanged; nothing is validated, derived or summed here.
 */
package com.draberia.shop.entity.order;

import java.io.Serializable;
import java.math.BigDecimal;

public class ShopGoodInfoBean implements Serializable {
    private String orderNo;
    private String productId;
    /**
     * Server times stay as raw strings, the same as serverCreateTime below; nothing here parses or
     * compares them.
     */
    private String serverUpdateTime;
    /**
     * The three amounts are BigDecimal, so decimal values such as 12.50 are held exactly; any
     * arithmetic on them must use BigDecimal methods like add rather than the + operator.
     */
    private BigDecimal goodsAmount;
    private BigDecimal payRedBagAmount;
    /**
     * BigDecimal here, while OrderFreightBean keeps the transport amount as a String, so moving a
     * value across means parsing it, e.g. new BigDecimal("8.00").
     */
    private BigDecimal transportAmount;
    private String productName;
    private String serverCreateTime;
    private String payRedBagType;
    private String buyerMessage;
    /**
     * Primitive, so it is false until setDeleted(true) is called.
     */
    private boolean deleted;
    private String activitiesId;
    private String goodName;
    private String id;
    private String operating;
    private String goodImages;
    /**
     * A primitive int, so an unset quantity reads as 0 and cannot be told apart from an explicit
     * 0.
     */
    private int goodsNum;
    private String goodId;
    private String skuNames;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getServerUpdateTime() {
        return serverUpdateTime;
    }

    public void setServerUpdateTime(String serverUpdateTime) {
        this.serverUpdateTime = serverUpdateTime;
    }

    public BigDecimal getGoodsAmount() {
        return goodsAmount;
    }

    /**
     * BigDecimal is immutable, so sharing the caller's instance cannot let anyone change the
     * stored amount; a null argument is stored as null.
     */
    public void setGoodsAmount(BigDecimal goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public BigDecimal getPayRedBagAmount() {
        return payRedBagAmount;
    }

    public void setPayRedBagAmount(BigDecimal payRedBagAmount) {
        this.payRedBagAmount = payRedBagAmount;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public BigDecimal getTransportAmount() {
        return transportAmount;
    }

    public void setTransportAmount(BigDecimal transportAmount) {
        this.transportAmount = transportAmount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getServerCreateTime() {
        return serverCreateTime;
    }

    public void setServerCreateTime(String serverCreateTime) {
        this.serverCreateTime = serverCreateTime;
    }

    public String getPayRedBagType() {
        return payRedBagType;
    }

    public void setPayRedBagType(String payRedBagType) {
        this.payRedBagType = payRedBagType;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getActivitiesId() {
        return activitiesId;
    }

    public void setActivitiesId(String activitiesId) {
        this.activitiesId = activitiesId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOperating() {
        return operating;
    }

    public void setOperating(String operating) {
        this.operating = operating;
    }

    public String getGoodImages() {
        return goodImages;
    }

    public void setGoodImages(String goodImages) {
        this.goodImages = goodImages;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getSkuNames() {
        return skuNames;
    }

    public void setSkuNames(String skuNames) {
        this.skuNames = skuNames;
    }
}
