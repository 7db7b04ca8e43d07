package com.draberia.shop.contract.pinduoduo;

/**
 * getPinDuoDuoList takes the sort type last; its page size is fixed by the request.
 */
public interface IPinDuoDuo {
    /**
     * 获取拼多多商品列表
     */
    void getPinDuoDuoList(int page, String keyword, int sortType);

    /**
     * 获取拼多多商品详情
     */
    void getPinDuoDuoDetail(String goodsId);

    /**
     * 生成拼多多推广链接
     */
    void getGenerateCoupon(String goodsId);
}
