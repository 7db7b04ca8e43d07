/*
 * Serializable snapshot of one whole order: its goods lines as ShopGoodInfoBean objects, order
 * number and status, buyer, receiver and seller details, payment, transport, invoice and comment
 * data, and the server and order timestamps. Every member is a plain getter or setter that hands
 * values through unchanged, so the order-level amounts are never summed from or checked against
 * the per-line amounts in orderGoods. Java serialization of an order also writes each
 * ShopGoodInfoBean, which works because that class is Serializable; the List object itself must be
 * a serializable implementation such as ArrayList.
 */
package com.draberia.shop.entity.order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ShopOrderDetailBean implements Serializable {

    /**
     * Null until setOrderGoods runs; an empty list and a missing list are different states that
     * callers have to handle separately.
     */
    private List<ShopGoodInfoBean> orderGoods;
    private String serverUpdateTime;
    /**
     * Order-level total kept as BigDecimal, exact for values such as 99.90; it is stored as given
     * and not derived from the goods lines.
     */
    private BigDecimal amount;
    private String confirmTimeDuration;
    private String orderNo;
    /**
     * A String, not a boolean, so any check on it compares text; an unset value is null.
     */
    private String isRemindShipment;
    private String receiverAddress;
    /**
     * Like the other time fields (confirmTime, closedTime, transportTime, orderCreateTime and the
     * server times), kept as a raw string with no parsing.
     */
    private String payTime;
    private String userInfoName;
    /**
     * Primitive int, so it reads 0 until set and an unset value looks the same as an explicit 0;
     * transportType and status behave the same way.
     */
    private int channel;
    /**
     * Same names as the per-line amounts in ShopGoodInfoBean, but held separately; changing one
     * level does not change the other.
     */
    private BigDecimal payRedBagAmount;
    private String orderCreateTime;
    private String confirmTime;
    private String sellerName;
    private BigDecimal transportAmount;
    private String closedTime;
    private String transportTime;
    private String serverCreateTime;
    private String buyerMessage;
    private String sellerId;
    /**
     * Primitive boolean, false until setDeleted(true) is called.
     */
    private boolean deleted;
    private String activitiesId;
    /**
     * commentId and commentContent below are separate strings; nothing links them or requires both
     * to be set.
     */
    private String commentId;
    private String id;
    private String operating;
    private String invoiceType;
    private int transportType;
    /**
     * Payment is described by three separate fields, payType and payChannel as strings and channel
     * as an int; nothing here keeps them consistent.
     */
    private String payType;
    private String receiverPhone;
    private String receiverName;
    private String commentContent;
    private String transportCompany;
    private String receiverPostcode;
    private String userInfoId;

    private String payChannel;

    /**
     * invoiceId is kept apart from invoiceType above; the bean does not require one when the other
     * is set.
     */
    private String invoiceId;

    /**
     * transportOrderId sits beside transportCompany and transportTime; all three are plain strings
     * set independently.
     */
    private String transportOrderId;

    /**
     * Order state as an int; the bean attaches no meaning to its values and accepts any number.
     */
    private int status;

    public String getServerUpdateTime() {
        return serverUpdateTime;
    }

    public void setServerUpdateTime(String serverUpdateTime) {
        this.serverUpdateTime = serverUpdateTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public BigDecimal getPayRedBagAmount() {
        return payRedBagAmount;
    }

    public void setPayRedBagAmount(BigDecimal payRedBagAmount) {
        this.payRedBagAmount = payRedBagAmount;
    }

    public BigDecimal getTransportAmount() {
        return transportAmount;
    }

    public void setTransportAmount(BigDecimal transportAmount) {
        this.transportAmount = transportAmount;
    }

    public String getClosedTime() {
        return closedTime;
    }

    public void setClosedTime(String closedTime) {
        this.closedTime = closedTime;
    }

    public String getTransportTime() {
        return transportTime;
    }

    public void setTransportTime(String transportTime) {
        this.transportTime = transportTime;
    }

    public String getServerCreateTime() {
        return serverCreateTime;
    }

    public void setServerCreateTime(String serverCreateTime) {
        this.serverCreateTime = serverCreateTime;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getActivitiesId() {
        return activitiesId;
    }

    public void setActivitiesId(String activitiesId) {
        this.activitiesId = activitiesId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getUserInfoName() {
        return userInfoName;
    }

    public void setUserInfoName(String userInfoName) {
        this.userInfoName = userInfoName;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getTransportType() {
        return transportType;
    }

    public void setTransportType(int transportType) {
        this.transportType = transportType;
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

    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Stores the BigDecimal reference; since BigDecimal is immutable the caller cannot alter the
     * stored total afterwards.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getIsRemindShipment() {
        return isRemindShipment;
    }

    public void setIsRemindShipment(String isRemindShipment) {
        this.isRemindShipment = isRemindShipment;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getConfirmTimeDuration() {
        return confirmTimeDuration;
    }

    public void setConfirmTimeDuration(String confirmTimeDuration) {
        this.confirmTimeDuration = confirmTimeDuration;
    }

    public String getReceiverPostcode() {
        return receiverPostcode;
    }

    public void setReceiverPostcode(String receiverPostcode) {
        this.receiverPostcode = receiverPostcode;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getTransportCompany() {
        return transportCompany;
    }

    public void setTransportCompany(String transportCompany) {
        this.transportCompany = transportCompany;
    }

    public String getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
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

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getTransportOrderId() {
        return transportOrderId;
    }

    public void setTransportOrderId(String transportOrderId) {
        this.transportOrderId = transportOrderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this order.
     */
    public List<ShopGoodInfoBean> getOrderGoods() {
        return orderGoods;
    }

    /**
     * Keeps the caller's list reference; later changes to that list show up in this order, and
     * null is accepted.
     */
    public void setOrderGoods(List<ShopGoodInfoBean> orderGoods) {
        this.orderGoods = orderGoods;
    }
}
