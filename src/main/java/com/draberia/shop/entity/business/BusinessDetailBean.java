/*
 * A serializable, read-only description of one shop: name, front picture, discount activity name,
 * two category levels and address, plus distance and coordinates. Distance, latitude and longitude
 * are BigDecimal, so they keep the exact digits received, and a caller that needs a double must
 * convert them.
 */
package com.draberia.shop.entity.business;

import java.io.Serializable;
import java.math.BigDecimal;

public class BusinessDetailBean implements Serializable {
    private String name;
    private String shopFrontPic;
    private String discountActivitiesName;
    private String level2Type;
    private String level3Type;
    private String address;
    private BigDecimal distance;
    private BigDecimal lat;
    private BigDecimal lng;

    public String getName() {
        return name;
    }

    public String getShopFrontPic() {
        return shopFrontPic;
    }

    public String getDiscountActivitiesName() {
        return discountActivitiesName;
    }

    public String getLevel2Type() {
        return level2Type;
    }

    public String getLevel3Type() {
        return level3Type;
    }

    public String getAddress() {
        return address;
    }

    public BigDecimal getDistance() {
        return distance;
    }

    public BigDecimal getLat() {
        return lat;
    }

    public BigDecimal getLng() {
        return lng;
    }
}
