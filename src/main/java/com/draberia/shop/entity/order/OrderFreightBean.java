/*
 * Serializable pair of a goods id and its transport amount, both kept as plain strings with no
 * parsing or checks.
 */
package com.draberia.shop.entity.order;

import java.io.Serializable;

public class OrderFreightBean implements Serializable {
    private String goodId;
    private String transportAmount;

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getTransportAmount() {
        return transportAmount;
    }

    public void setTransportAmount(String transportAmount) {
        this.transportAmount = transportAmount;
    }

    /**
     * Quotes each value, so an unset field prints as goodId='null' rather than being left out of
     * the text.
     */
    @Override
    public String toString() {
        return "OrderFreightBean{" +
                "goodId='" + goodId + '\'' +
                ", transportAmount='" + transportAmount + '\'' +
                '}';
    }
}
