/*
 * Holds one URL string from a coupon reply; toString prints it for logging.
 */
package com.draberia.shop.entity.pinduoduo;

public class GoodsCoupon {
    private String weAppWebViewUrl;

    public String getWeAppWebViewUrl() {
        return weAppWebViewUrl;
    }

    @Override
    public String toString() {
        return "GoodsCoupon{" +
                "weAppWebViewUrl='" + weAppWebViewUrl + '\'' +
                '}';
    }
}
