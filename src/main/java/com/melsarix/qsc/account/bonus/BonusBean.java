/*
 * Carries one bonus record between the HTTP layer, the Realm cache and the list UI. The
 * SerializedName annotations map snake_case JSON keys for Gson, and the unannotated fields use
 * keys equal to their names. The second constructor copies every field from a stored BonusRealm
 * into plain values.
 */
package com.melsarix.qsc.account.bonus;

import com.google.gson.annotations.SerializedName;
import com.melsarix.qsc.realm.BonusRealm;

public class BonusBean {

    /**
     * JSON key bonus_id maps to bonusId; the annotations below follow the same pattern.
     */
    @SerializedName("bonus_id")
    private int bonusId;
    private String icon;
    private String title;
    private double amount;
    @SerializedName("profit_time")
    private String profitTime;
    @SerializedName("flow_amount")
    private double flowAmount;
    @SerializedName("profit_amount")
    private double profitAmount;
    private double fee;
    private String created;

    /**
     * Lets Gson or callers create an empty instance and fill it field by field.
     */
    public BonusBean() {
    }

    /**
     * Copies all nine fields, so a bean built from a Realm row keeps its values after that Realm
     * is closed, which BonusPresenterImpl.getBonuses relies on.
     */
    public BonusBean(BonusRealm bonus) {
        this.bonusId = bonus.getBonusId();
        this.icon = bonus.getIcon();
        this.title = bonus.getTitle();
        this.amount = bonus.getAmount();
        this.profitTime = bonus.getProfitTime();
        this.flowAmount = bonus.getFlowAmount();
        this.profitAmount = bonus.getProfitAmount();
        this.fee = bonus.getFee();
        this.created = bonus.getCreated();
    }

    public int getBonusId() {
        return bonusId;
    }

    public void setBonusId(int bonusId) {
        this.bonusId = bonusId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getProfitTime() {
        return profitTime;
    }

    public void setProfitTime(String profitTime) {
        this.profitTime = profitTime;
    }

    public double getFlowAmount() {
        return flowAmount;
    }

    public void setFlowAmount(double flowAmount) {
        this.flowAmount = flowAmount;
    }

    public double getProfitAmount() {
        return profitAmount;
    }

    public void setProfitAmount(double profitAmount) {
        this.profitAmount = profitAmount;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }
}
