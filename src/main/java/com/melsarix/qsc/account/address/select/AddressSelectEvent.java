/*
 * Value holding a chosen address id and its display text. Both fields are final and are set once
 * in the constructor.
 */
package com.melsarix.qsc.account.address.select;

public class AddressSelectEvent {
    public final int addressId;
    public final String addressText;

    public AddressSelectEvent(int addressId, String addressText) {
        this.addressId = addressId;
        this.addressText = addressText;
    }
}
