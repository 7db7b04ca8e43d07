package com.draberia.shop.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class UserBean implements Serializable {
    private String id;
    private String username;
    private String phone;
    private String icon;
    private BigDecimal amount;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public String getIcon() {
        return icon;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
