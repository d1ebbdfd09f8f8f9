/*
 * Request body with a double amount and a payment type sent as payment_type.
 */
package com.melsarix.qsc.http.model;

import com.google.gson.annotations.SerializedName;

public class RechargeOrderPost {

    public double amount;

    @SerializedName("payment_type")
    public int paymentType;

}
