/*
 * Serializable triple tying one attribute name and value to a SKU code. The empty constructor with
 * setters fills it field by field, and the three-argument constructor builds it in one step.
 */
package com.draberia.shop.entity.good;

import java.io.Serializable;

public class SkuAttribute implements Serializable {
    /**
     * This is the key that links the attribute to a variant; GoodDetail.Goods keeps its codes
     * together in the single string skuCodes.
     */
    private String skuCode;
    private String attrName;
    private String attrValue;

    public SkuAttribute() {
    }

    public SkuAttribute(String skuCode, String attrName, String attrValue) {
        this.skuCode = skuCode;
        this.attrName = attrName;
        this.attrValue = attrValue;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    @Override
    public String toString() {
        return "SkuAttribute{" +
                "skuCode='" + skuCode + '\'' +
                ", attrName='" + attrName + '\'' +
                ", attrValue='" + attrValue + '\'' +
                '}';
    }
}
