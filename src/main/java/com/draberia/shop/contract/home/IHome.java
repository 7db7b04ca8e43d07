package com.draberia.shop.contract.home;

/**
 * getSearchList takes splitType where IGoods.getSearchList takes a page number, so the two are not
 * interchangeable.
 */
public interface IHome {
    /**
     * 首页banner集合
     */
    void getHomeBannerList();

    /**
     * 获取首页惊喜搜索
     */
    void getHotSearchList(int page, int size, String type);

    /**
     * 获取商品列表查询
     */
    void getSearchList(int splitType, int size, String key, String sellerId);

    /**
     * 获取首页爆款特惠
     */
    void getHotBannerList();

    /**
     * 首页banner分级集合
     */
    void getHomeLevelBannerList();

    /**
     * 获取首页分类
     */
    void getHomeFunctionList();
}
