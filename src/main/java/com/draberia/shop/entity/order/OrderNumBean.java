/*
 * Read-only order counts for four stages: unpay, payed, sent and comment. Each defaults to 0 when
 * never set because the fields are primitives, and toString lists all four for logging.
 */
package com.draberia.shop.entity.order;

public class OrderNumBean {
    private int unpay;
    private int payed;
    private int sent;
    private int comment;

    public int getUnpay() {
        return unpay;
    }

    public int getPayed() {
        return payed;
    }

    public int getSent() {
        return sent;
    }

    public int getComment() {
        return comment;
    }

    @Override
    public String toString() {
        return "OrderNumBean{" +
                "unpay=" + unpay +
                ", payed=" + payed +
                ", sent=" + sent +
                ", comment=" + comment +
                '}';
    }
}
