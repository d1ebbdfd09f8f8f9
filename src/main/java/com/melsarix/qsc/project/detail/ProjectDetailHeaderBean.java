/*
 * Holds the values the adapter binds into the project header row: title, location, expiry, target
 * amount, sell ratio, funding progress and VIP period. The defaults are empty strings, zeros and
 * an expiry set to the moment the bean was created, so a header bound before data arrives shows
 * blanks and zeros instead of failing.
 */
package com.melsarix.qsc.project.detail;

import java.util.Date;

public class ProjectDetailHeaderBean {
    private int vipPeriod = 0;

    private String title = "";
    private String location = "";
    /**
     * Must stay non-null, because the adapter calls getTime() on it while binding.
     */
    private Date expiredAt = new Date();
    private boolean state = false;

    private double totalAmount = 0;
    /**
     * Displayed with "%" appended to the raw double, so it should already be a percentage.
     */
    private double sellRatio = 0;
    /**
     * A percentage. The adapter casts it to int for the progress bar and prints the full value
     * with "%" appended.
     */
    private double progress = 0;

    public int getVipPeriod() {
        return vipPeriod;
    }

    public void setVipPeriod(int vipPeriod) {
        this.vipPeriod = vipPeriod;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Date getExpiredAt() {
        return expiredAt;
    }

    /**
     * Passing null here breaks the next header bind.
     */
    public void setExpiredAt(Date expiredAt) {
        this.expiredAt = expiredAt;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getSellRatio() {
        return sellRatio;
    }

    public void setSellRatio(double sellRatio) {
        this.sellRatio = sellRatio;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
