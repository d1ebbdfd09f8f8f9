/*
 * Request body pairing a safe code with a ticket; safeCode is sent as safe_code.
 */
package com.melsarix.qsc.http.model;

import com.google.gson.annotations.SerializedName;

public class PayPutCodePost {
    @SerializedName("safe_code")
    public String safeCode;
    public String ticket;
}
