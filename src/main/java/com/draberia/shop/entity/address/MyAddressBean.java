/*
 * A serializable, read-only address record: contact name and phone, province, city and region as
 * separate strings, plus the detail line. isDefaultAddress is an int flag rather than a boolean,
 * and this class gives its values no meaning.
 */
package com.draberia.shop.entity.address;

import java.io.Serializable;

public class MyAddressBean implements Serializable {
    private String id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String region;
    private String detailAddress;
    private int isDefaultAddress;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public int getIsDefaultAddress() {
        return isDefaultAddress;
    }
}
