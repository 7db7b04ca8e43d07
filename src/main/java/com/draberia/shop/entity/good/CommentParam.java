/*
 * Bundles the filter and paging values that IGoods.getCommentList takes, with plain accessors and
 * a toString that prints every field.
 */
package com.draberia.shop.entity.good;

public class CommentParam {
    /**
     * Fields are package-private, so classes in this package can read and set them without the
     * accessors.
     */
    String orderNo;
    /**
     * isNew, starBegin and starEnd are Strings, so an unset one is null, and a star range such as
     * 3 to 5 travels as the texts "3" and "5".
     */
    String isNew;
    String starBegin;
    String starEnd;
    String productId;
    /**
     * page and size are 0 until set.
     */
    int page;
    int size;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getStarBegin() {
        return starBegin;
    }

    public void setStarBegin(String starBegin) {
        this.starBegin = starBegin;
    }

    public String getStarEnd() {
        return starEnd;
    }

    public void setStarEnd(String starEnd) {
        this.starEnd = starEnd;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "CommentParam{" +
                "orderNo='" + orderNo + '\'' +
                ", isNew='" + isNew + '\'' +
                ", starBegin='" + starBegin + '\'' +
                ", starEnd='" + starEnd + '\'' +
                ", productId='" + productId + '\'' +
                ", page=" + page +
                ", size=" + size +
                '}';
    }
}
