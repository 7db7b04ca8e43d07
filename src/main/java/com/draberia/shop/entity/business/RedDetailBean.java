/*
 * A read-only pair of a name and a discount held as a BigDecimal, which keeps exact decimal
 * digits.
 */
package com.draberia.shop.entity.business;

import java.math.BigDecimal;

public class RedDetailBean {
    private String name;
    private BigDecimal discount;

    public String getName() {
        return name;
    }

    public BigDecimal getDiscount() {
        return discount;
    }
}
