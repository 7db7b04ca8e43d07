package com.draberia.shop.contract;

/**
 * Sort, order, category and tags are passed as strings, the page as a number.
 */
public interface IOther {
    /**
     * 搜索列表数据
     * @param keyword
     * @param sort
     * @param order
     * @param categoryId
     * @param tags
     * @param page
     */
    void getSearGoods(String keyword, String sort, String order, String categoryId, String tags, int page);
}
