package com.draberia.shop.contract.RedRecord;

/**
 * Both calls take the date range as strings; getRecordList also pages with page and size.
 */
public interface IRedRecord {
    /**
     *  获取红包记录
     * @param page
     * @param size
     * @param startDate
     * @param endDate
     */
    void getRecordList(int page,int size,String startDate,String endDate);

    /**
     * 获取红包统计
     * @param startDate
     * @param endDate
     */
    void getRecordStatistics(String startDate,String endDate);
}
