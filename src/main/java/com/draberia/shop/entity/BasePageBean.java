/*
 * Two read-only paging flags, marking whether a page is the first or the last; both default to
 * false.
 */
package com.draberia.shop.entity;

public class BasePageBean {
    private boolean firstPage;
    private boolean lastPage;

    public boolean isFirstPage() {
        return firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
