/*
 * Declares four void operations: two take paging or user-id arguments, and two take none.
 */
package com.draberia.shop.contract.mine;

public interface IMine {
    /**
     * 获取惊喜搜索
     */
    void getHotSearchList(int page, int size, String tags);

    /**
     * 获取当前用户
     */
    void getCurrentUser();

    /**
     * 获取首页分类
     */
    void getHomeFunctionList();

    /**
     * 获取订单数量
     */
    void getOrderNum(String userId);
}
