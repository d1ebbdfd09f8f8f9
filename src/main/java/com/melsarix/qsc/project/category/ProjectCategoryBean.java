/*
 * Display model for one project row, holding copies of a ProjectRealm's fields plus a cover image
 * chosen by the caller. The SerializedName annotations map the snake_case keys total_amount,
 * sell_ratio, vip_period and bill_money onto these fields when Gson reads the class.
 */
package com.melsarix.qsc.project.category;

import com.google.gson.annotations.SerializedName;
import com.melsarix.qsc.realm.ProjectRealm;

/**
 * 项目列表的实体类
 *
 */
public class ProjectCategoryBean {

    private String uuid;
    private String title;
    private String cover;
    /**
     * State code; the adapter shows an icon for 0, 1, 3 and 4 and hides it for any other value.
     */
    private int state;
    @SerializedName("total_amount")
    private double totalAmount;
    @SerializedName("sell_ratio")
    private double sellRatio;
    /**
     * Percentage toward the target; the adapter truncates it to an int for the progress bar.
     */
    private double progress;
    @SerializedName("vip_period")
    private int vipPeriod;
    @SerializedName("bill_money")
    private String billMoney;
    private String share;

    /**
     * Every field is copied once here, so later changes to the Realm object are not seen; the
     * loaders pass the project's first image as the cover.
     */
    public ProjectCategoryBean(ProjectRealm project, String coverImage) {
        this.uuid = project.getUuid();
        this.title = project.getTitle();
        this.cover = coverImage;
        this.state = project.getState();
        this.totalAmount = project.getTotalAmount();
        this.sellRatio = project.getSellRatio();
        this.progress = project.getProgress();
        this.vipPeriod = project.getVipPeriod();
        this.billMoney = project.getBillMoney();
        this.share = project.getShare();
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public int getVipPeriod() {
        return vipPeriod;
    }

    public void setVipPeriod(int vipPeriod) {
        this.vipPeriod = vipPeriod;
    }

    public String getBillMoney() {
        return billMoney;
    }

    public void setBillMoney(String billMoney) {
        this.billMoney = billMoney;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }
}
