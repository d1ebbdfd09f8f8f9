/*
 * Stores one bonus entry in Realm: a bonus id, icon, title, amount, flow amount, profit amount,
 * fee and two time strings. Public accessors forward to realmGet$ and realmSet$ methods over the
 * private fields. The money values are separate doubles, and no method here derives one from
 * another.
 */
package com.melsarix.qsc.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.BonusRealmRealmProxyInterface;

public class BonusRealm extends RealmObject implements BonusRealmRealmProxyInterface {
    /**
     * bonusId comes from bonus_id but is not a primary key, so Realm lets two entries share the
     * same bonusId, and a missing key leaves 0.
     */
    @SerializedName("bonus_id")
    private int bonusId;
    private String icon;
    private String title;
    /**
     * amount and fee are independent; nothing here subtracts fee from amount or checks either
     * sign.
     */
    private double amount;
    /**
     * profitTime, like created, stays a string exactly as received, with no parsing or time zone
     * handling.
     */
    @SerializedName("profit_time")
    private String profitTime;
    /**
     * flowAmount and profitAmount come from flow_amount and profit_amount and stay 0.0 when those
     * keys are absent.
     */
    @SerializedName("flow_amount")
    private double flowAmount;
    @SerializedName("profit_amount")
    private double profitAmount;
    /**
     * created has no SerializedName, so it is read from a created key.
     */
    private String created;
    private double fee;

    public int getBonusId() {
        return realmGet$bonusId();
    }

    public void setBonusId(int bonusId) {
        realmSet$bonusId(bonusId);
    }

    public String getIcon() {
        return realmGet$icon();
    }

    public void setIcon(String icon) {
        realmSet$icon(icon);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public double getAmount() {
        return realmGet$amount();
    }

    public void setAmount(double amount) {
        realmSet$amount(amount);
    }

    public String getProfitTime() {
        return realmGet$profitTime();
    }

    public void setProfitTime(String profitTime) {
        realmSet$profitTime(profitTime);
    }

    public double getFlowAmount() {
        return realmGet$flowAmount();
    }

    public void setFlowAmount(double flowAmount) {
        realmSet$flowAmount(flowAmount);
    }

    public double getProfitAmount() {
        return realmGet$profitAmount();
    }

    public void setProfitAmount(double profitAmount) {
        realmSet$profitAmount(profitAmount);
    }

    public String getCreated() {
        return realmGet$created();
    }

    public void setCreated(String created) {
        realmSet$created(created);
    }

    public double getFee() {
        return realmGet$fee();
    }

    public void setFee(double fee) {
        realmSet$fee(fee);
    }

    @Override
    public double realmGet$amount() {
        return amount;
    }

    @Override
    public int realmGet$bonusId() {
        return bonusId;
    }

    @Override
    public String realmGet$created() {
        return created;
    }

    @Override
    public double realmGet$fee() {
        return fee;
    }

    @Override
    public double realmGet$flowAmount() {
        return flowAmount;
    }

    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public double realmGet$profitAmount() {
        return profitAmount;
    }

    @Override
    public String realmGet$profitTime() {
        return profitTime;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$amount(double amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$bonusId(int bonusId) {
        this.bonusId = bonusId;
    }

    @Override
    public void realmSet$created(String created) {
        this.created = created;
    }

    @Override
    public void realmSet$fee(double fee) {
        this.fee = fee;
    }

    @Override
    public void realmSet$flowAmount(double flowAmount) {
        this.flowAmount = flowAmount;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$profitAmount(double profitAmount) {
        this.profitAmount = profitAmount;
    }

    @Override
    public void realmSet$profitTime(String profitTime) {
        this.profitTime = profitTime;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
