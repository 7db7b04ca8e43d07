/*
 * Read-only, serializable record of one listed item: id, name, description, thumbnail and gallery
 * images, two prices, a coupon amount with its start and end times, and a sales tip. Nothing in
 * the class changes its fields.
 */
package com.draberia.shop.entity.good;

import java.io.Serializable;
import java.util.List;

public class PinGoodTag implements Serializable {
    /**
     * This is a numeric id, while PinDuoModel.getPinDuoDuoDetail and getGenerateCoupon take the
     * goods id as a String, so it must be turned into text before those calls.
     */
    private long goodsId;
    private String goodsName;
    private String goodsDesc;
    private String goodsThumbnailUrl;
    private List<String> goodsGalleryUrls;
    private long minGroupPrice;
    private long minNormalPrice;
    private long couponDiscount;
    private long couponStartTime;
    private long couponEndTime;
    private String salesTip;

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsThumbnailUrl() {
        return goodsThumbnailUrl;
    }

    public List<String> getGoodsGalleryUrls() {
        return goodsGalleryUrls;
    }

    public long getMinGroupPrice() {
        return minGroupPrice;
    }

    public long getMinNormalPrice() {
        return minNormalPrice;
    }

    public long getCouponDiscount() {
        return couponDiscount;
    }

    public long getCouponStartTime() {
        return couponStartTime;
    }

    public long getCouponEndTime() {
        return couponEndTime;
    }

    public String getSalesTip() {
        return salesTip;
    }
}
