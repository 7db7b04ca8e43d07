package com.draberia.shop.contract.home;

/**
 * getSearchList takes the same values as IGoods.getSearchList: page, size, tags and keyword.
 */
public interface IHome {
    /**
     * 首页banner集合
     */
    void getHomeBannerList();

    /**
     * 获取首页惊喜搜索
     */
    void getHotSearchList(int page, int size, String tags);

    /**
     * 获取商品列表查询
     */
    void getSearchList(int page, int size, String tags, String keyword);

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
