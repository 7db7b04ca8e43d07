/*
 * Read-only pair of a banner image and the product id it points to; toString prints both for
 * logging.
 */
package com.draberia.shop.entity.home;

public class HomeBanner {
    private String img;
    private String productId;

    public String getImg() {
        return img;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "HomeBanner{" +
                "img='" + img + '\'' +
                ", productId='" + productId + '\'' +
                '}';
    }
}
