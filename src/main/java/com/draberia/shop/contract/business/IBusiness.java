/*
 * Three void requests: nearby shops with paging and filters, shop categories, and rebate settings.
 * Results must come back through some other channel.
 */
package com.draberia.shop.contract.business;

public interface IBusiness {
    /**
     * 查找附近商家
     */
    void nearyShop(int page, int pageSize, String keyword, String distance, String level2Type, String level3Type,
                   String discount, String lng, String lat, String city, String region);

    /**
     * 附近商家分类列表
     */
    void shopType();

    /**
     * 附近商家红包
     */
    void rebateConfig();
}
