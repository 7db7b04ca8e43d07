/*
 * A read-only holder for a name, a server creation time string, an integer source type and an
 * amount kept as text.
 */
package com.draberia.shop.entity.RedRecord;

public class RedRecordListBean {
    private String name;
    private String serverCreateTime;
    private int sourceType;
    private String amount;

    public String getName() {
        return name;
    }

    public String getServerCreateTime() {
        return serverCreateTime;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getAmount() {
        return amount;
    }
}
