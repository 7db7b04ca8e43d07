package com.draberia.shop.contract.RedRecord;

/**
 * Both calls take the year and month as strings; getRecordList also pages with page and size.
 */
public interface IRedRecord {
    /**
     *  获取红包记录
     * @param page
     * @param size
     * @param year
     * @param month
     */
    void getRecordList(int page,int size,String year,String month);

    /**
     * 获取红包统计
     * @param year
     * @param month
     */
    void getRecordStatistics(String year,String month);
}
