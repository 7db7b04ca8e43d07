package com.draberia.shop.contract.pinduoduo;

/**
 * page_size comes last here, while other interfaces pass size right after page.
 */
public interface IPinDuoDuo {
    /**
     * 获取拼多多商品列表
     */
    void getPinDuoDuoList(int page, String title, int page_size);

    /**
     * 获取拼多多商品详情
     */
    void getPinDuoDuoDetail(String url);

    /**
     * 生成拼多多推广链接
     */
    void getGenerateCoupon(String url);
}
