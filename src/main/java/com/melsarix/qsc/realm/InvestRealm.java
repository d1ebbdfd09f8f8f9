/*
 * Holds one investment option as a Realm object that Gson can also fill from JSON, with snake_case
 * keys mapped to fields by @SerializedName. Every public getter and setter except the pair for
 * check goes through a realmGet$ or realmSet$ method of InvestRealmRealmProxyInterface. For the
 * other ten fields those methods are the only code here that touches the field. A subclass
 * overriding the interface, as Realm's proxy for a managed object does, therefore changes where
 * the typed accessors read and write without any change to them. ProjectRealm holds these objects
 * in its invests list.
 */
package com.melsarix.qsc.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.InvestRealmRealmProxyInterface;
import io.realm.RealmObject;

public class InvestRealm extends RealmObject implements InvestRealmRealmProxyInterface {
    @SerializedName("annualized_yield")
    private double annualizedYield;
    private double amount;
    private double share;
    private String goods;
    private String privilege;
    private int places;
    private int limit;
    @SerializedName("invest_id")
    private int investId;
    @SerializedName("back_month")
    private int backMonth;
    @SerializedName("can_support")
    private int canSupport;
    private boolean check;

    /**
     * Returns through realmGet$annualizedYield rather than the field so that an overriding
     * subclass supplies the value. The same holds for every delegating accessor below.
     */
    public double getAnnualizedYield() {
        return realmGet$annualizedYield();
    }

    public void setAnnualizedYield(double annualizedYield) {
        realmSet$annualizedYield(annualizedYield);
    }

    public void setAmount(double amount) {
        realmSet$amount(amount);
    }

    public void setShare(double share) {
        realmSet$share(share);
    }

    public void setGoods(String goods) {
        realmSet$goods(goods);
    }

    public void setPrivilege(String privilege) {
        realmSet$privilege(privilege);
    }

    public void setPlaces(int places) {
        realmSet$places(places);
    }

    public void setLimit(int limit) {
        realmSet$limit(limit);
    }

    public double getAmount() {
        return realmGet$amount();
    }

    public double getShare() {
        return realmGet$share();
    }

    public String getGoods() {
        return realmGet$goods();
    }

    public String getPrivilege() {
        return realmGet$privilege();
    }

    public int getPlaces() {
        return realmGet$places();
    }

    public int getLimit() {
        return realmGet$limit();
    }

    public int getInvestId() {
        return realmGet$investId();
    }

    public void setInvestId(int investId) {
        realmSet$investId(investId);
    }

    public int getBackMonth() {
        return realmGet$backMonth();
    }

    public void setBackMonth(int backMonth) {
        realmSet$backMonth(backMonth);
    }

    /**
     * Reads the field directly, unlike the other getters. Even when the interface accessors are
     * overridden, the result is whatever setCheck last stored on this Java instance, false on a
     * new one.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getCanSupport() {
        return realmGet$canSupport();
    }

    public void setCanSupport(int canSupport) {
        realmSet$canSupport(canSupport);
    }

    /**
     * For a plain instance each realmGet$ returns its field and each realmSet$ assigns it, with no
     * checks. Null Strings and any numeric value, negatives and zero included, pass through
     * unchanged. A new object reads 0 or null for every field until it is set.
     */
    @Override
    public double realmGet$amount() {
        return amount;
    }

    @Override
    public double realmGet$annualizedYield() {
        return annualizedYield;
    }

    @Override
    public int realmGet$backMonth() {
        return backMonth;
    }

    @Override
    public int realmGet$canSupport() {
        return canSupport;
    }

    @Override
    public String realmGet$goods() {
        return goods;
    }

    @Override
    public int realmGet$investId() {
        return investId;
    }

    @Override
    public int realmGet$limit() {
        return limit;
    }

    @Override
    public int realmGet$places() {
        return places;
    }

    @Override
    public String realmGet$privilege() {
        return privilege;
    }

    @Override
    public double realmGet$share() {
        return share;
    }

    @Override
    public void realmSet$amount(double amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$annualizedYield(double annualizedYield) {
        this.annualizedYield = annualizedYield;
    }

    @Override
    public void realmSet$backMonth(int backMonth) {
        this.backMonth = backMonth;
    }

    @Override
    public void realmSet$canSupport(int canSupport) {
        this.canSupport = canSupport;
    }

    @Override
    public void realmSet$goods(String goods) {
        this.goods = goods;
    }

    @Override
    public void realmSet$investId(int investId) {
        this.investId = investId;
    }

    @Override
    public void realmSet$limit(int limit) {
        this.limit = limit;
    }

    @Override
    public void realmSet$places(int places) {
        this.places = places;
    }

    @Override
    public void realmSet$privilege(String privilege) {
        this.privilege = privilege;
    }

    @Override
    public void realmSet$share(double share) {
        this.share = share;
    }
}
