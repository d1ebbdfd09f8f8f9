/*
 * Holds a snapshot of one transaction that can cross screens as a Parcelable. A bean is built
 * either from a TransactionRealm, copying each field and turning the stored time text into a
 * number, or from a Parcel. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them.
 */
package com.melsarix.qsc.account.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsarix.qsc.realm.TransactionRealm;

/**
 * One row of the transaction list, copied from TransactionRealm so it can be used after the Realm
 * is closed. updated is the stored time stamp as a number (seconds or milliseconds; 0 when the
 * stored text is not a number).
 */
public class TransactionBean implements Parcelable {

    /**
     * Android looks up this static field by name when rebuilding beans from a Parcel.
     */
    public static final Parcelable.Creator<TransactionBean> CREATOR = new TransactionBeanCreator();

    private int transactionId;
    private String subTitle;
    private String state;
    private int type;
    private long updated;
    private String title;
    private double amount;
    private String icon;

    /**
     * Each value is read here once, so the bean keeps working after the realm object is gone.
     */
    public TransactionBean(TransactionRealm transaction) {
        this.transactionId = transaction.getTransactionId();
        this.subTitle = transaction.getSubTitle();
        this.state = transaction.getState();
        this.type = transaction.getType();
        this.updated = toTime(transaction.getUpdated());
        this.title = transaction.getTitle();
        this.amount = transaction.getAmount();
        this.icon = transaction.getIcon();
    }

    /**
     * The read order must match writeToParcel field for field. Swapping two reads of the same type
     * would silently exchange their values, and any other swap would misread every field after it.
     */
    TransactionBean(Parcel in) {
        this.transactionId = in.readInt();
        this.subTitle = in.readString();
        this.state = in.readString();
        this.type = in.readInt();
        this.updated = in.readLong();
        this.title = in.readString();
        this.amount = in.readDouble();
        this.icon = in.readString();
    }

    /**
     * "1500000000" gives 1500000000. Text such as "12.5", or a null value, makes Long.parseLong
     * throw NumberFormatException, and that becomes 0.
     */
    private static long toTime(String updated) {
        try {
            return Long.parseLong(updated);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getTransactionId() {
        return transactionId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public long getUpdated() {
        return updated;
    }

    public String getTitle() {
        return title;
    }

    public double getAmount() {
        return amount;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(transactionId);
        dest.writeString(subTitle);
        dest.writeString(state);
        dest.writeInt(type);
        dest.writeLong(updated);
        dest.writeString(title);
        dest.writeDouble(amount);
        dest.writeString(icon);
    }
}
