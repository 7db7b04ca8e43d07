package com.draberia.shop.contract;

/**
 * Sort, order and both price bounds are passed as strings, not numbers.
 */
public interface IOther {
    /**
     * 搜索列表数据
     * @param mKeyword
     * @param mSort
     * @param mOrder
     * @param mMinPrice
     * @param mMaxPrice
     * @param index
     */
    void getSearGoods(String mKeyword, String mSort, String mOrder, String mMinPrice, String mMaxPrice, int index);
}
