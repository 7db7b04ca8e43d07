/*
 * Declares two void category operations, neither returning a result.
 */
package com.draberia.shop.contract.category;

public interface ICategory {
    /**
     * 获取商品标签树
     */
    void getCategoryTree();

    /**
     * 获取分类树下面的商品列表
     */
    void getCategoryTreeContent(String tagId);
}
