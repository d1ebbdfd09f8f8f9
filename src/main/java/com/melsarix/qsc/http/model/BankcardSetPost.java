package com.melsarix.qsc.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * Confirms a card binding with the ticket and the code received.
 */
public class BankcardSetPost {

    @SerializedName("safe_code")
    public String safeCode;

    public String ticket;

}
