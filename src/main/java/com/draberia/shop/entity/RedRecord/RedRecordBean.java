/*
 * Holds two int totals, earnings and expenses, each 0 until its setter is called, with no other
 * logic.
 */
package com.draberia.shop.entity.RedRecord;

public class RedRecordBean {
    private int earnings;
    private int expenses;

    public int getEarnings() {
        return earnings;
    }

    public void setEarnings(int earnings) {
        this.earnings = earnings;
    }

    public int getExpenses() {
        return expenses;
    }

    public void setExpenses(int expenses) {
        this.expenses = expenses;
    }
}
