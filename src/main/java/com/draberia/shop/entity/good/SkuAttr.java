/*
 * Pairs a key with a list of SkuAttribute items; both start null, and toString prints the key
 * before the items.
 */
package com.draberia.shop.entity.good;

import java.io.Serializable;
import java.util.List;

public class SkuAttr implements Serializable {
    /**
     * Package-private, unlike key, so same-package code can set items directly.
     */
    List<SkuAttribute> items;
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<SkuAttribute> getItems() {
        return items;
    }

    public void setItems(List<SkuAttribute> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "SkuAttr{" +
                "key='" + key + '\'' +
                ", items=" + items +
                '}';
    }
}
