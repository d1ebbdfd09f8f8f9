package com.melsarix.qsc.account.bonus;

import com.google.gson.annotations.SerializedName;

/**
 * Bonus statistics from users/bonus/statistics: the amount received last month and in total.
 */
public class BonusCountBean {

    @SerializedName("last_month")
    private double lastMonth;
    private double total;

    public double getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(double lastMonth) {
        this.lastMonth = lastMonth;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
