/*
 * A serializable user profile. id, phone and amount have only getters, while username, icon, sex
 * and birthday can be changed in place. amount is a BigDecimal so it keeps exact decimal digits;
 * birthday and sex are plain strings with no format enforced here.
 */
package com.draberia.shop.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class UserBean implements Serializable {
    private String id;
    private String username;
    private String phone;
    private String icon;
    private BigDecimal amount;
    private String sex;
    private String birthday;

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

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
