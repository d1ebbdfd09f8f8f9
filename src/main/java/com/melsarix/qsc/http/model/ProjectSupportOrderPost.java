/*
 * Order request body where Gson writes addressId, investId and paymentType under snake_case keys,
 * and quantity and amount under their own names.
 */
package com.melsarix.qsc.http.model;

import com.google.gson.annotations.SerializedName;

public class ProjectSupportOrderPost {

    @SerializedName("address_id")
    public int addressId;

    @SerializedName("invest_id")
    public int investId;

    public int quantity;

    public double amount;

    @SerializedName("payment_type")
    public int paymentType;

}
