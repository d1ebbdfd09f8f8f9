/*
 * Parcelable creator for TransactionBean. The untyped interface methods call typed helpers that
 * build a bean from the parcel and allocate a bean array of the requested size.
 */
package com.melsarix.qsc.account.transaction;

import android.os.Parcel;
import android.os.Parcelable;

final class TransactionBeanCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createBean(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newBeanArray(size);
    }

    public TransactionBean createBean(Parcel parcel) {
        return new TransactionBean(parcel);
    }

    public TransactionBean[] newBeanArray(int size) {
        return new TransactionBean[size];
    }
}
