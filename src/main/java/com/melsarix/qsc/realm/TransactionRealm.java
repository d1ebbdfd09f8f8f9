/*
 * Holds one account transaction for Realm storage and Gson parsing: an id, title and subtitle,
 * state, numeric type, amount, icon and an "updated" value kept as text. Public accessors delegate
 * to the realmGet$/realmSet$ pair from the generated proxy interface, so the same calls work on a
 * detached instance and on a Realm-managed one. Instances come back as a list through
 * RealmConstants.Account.getTransactions.
 */
package com.melsarix.qsc.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.TransactionRealmRealmProxyInterface;

/**
 * TransactionRealm
 */
public class TransactionRealm extends RealmObject implements TransactionRealmRealmProxyInterface {

    /**
     * Public no-argument constructor, which Realm requires for its model classes and which Gson
     * can also use when building instances.
     */
    public TransactionRealm() {

    }

    @SerializedName("transaction_id")
    private int transactionId;
    @SerializedName("sub_title")
    private String subTitle;

    private String state;
    /**
     * An int code whose values are not given meaning in this class. TransactionColumns.TYPE names
     * this field for queries.
     */
    private int type;
    /**
     * Kept as the raw string from the JSON, so no date parsing or time-zone handling happens on
     * load.
     */
    private String updated;
    private String title;
    /**
     * A double, so cent-level amounts can carry binary rounding error, for example 0.1 + 0.2
     * giving 0.30000000000000004.
     */
    private double amount;
    private String icon;

    /**
     * Every public accessor forwards to the matching proxy method instead of touching the field,
     * keeping managed and unmanaged behaviour in one place.
     */
    public String getState() {
        return realmGet$state();
    }

    public void setState(String state) {
        realmSet$state(state);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getIcon() {
        return realmGet$icon();
    }

    public void setIcon(String icon) {
        realmSet$icon(icon);
    }

    public int getTransactionId() {
        return realmGet$transactionId();
    }

    public void setTransactionId(int transactionId) {
        realmSet$transactionId(transactionId);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getSubTitle() {
        return realmGet$subTitle();
    }

    public void setSubTitle(String subTitle) {
        realmSet$subTitle(subTitle);
    }

    public double getAmount() {
        return realmGet$amount();
    }

    public void setAmount(double amount) {
        realmSet$amount(amount);
    }

    public String getUpdated() {
        return realmGet$updated();
    }

    public void setUpdated(String updated) {
        realmSet$updated(updated);
    }


    /**
     * These overrides give unmanaged objects direct field storage. A managed subclass supplies its
     * own versions.
     */
    @Override
    public double realmGet$amount() {
        return amount;
    }

    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public String realmGet$state() {
        return state;
    }

    @Override
    public String realmGet$subTitle() {
        return subTitle;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public int realmGet$transactionId() {
        return transactionId;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$updated() {
        return updated;
    }

    @Override
    public void realmSet$amount(double amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$state(String state) {
        this.state = state;
    }

    @Override
    public void realmSet$subTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$transactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$updated(String updated) {
        this.updated = updated;
    }

}
