package com.melsarix.qsc.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for a code to bind a card: bank code, card number and the phone the code goes to.
 */
public class BankcardSafeCodePost {

    public String bank;

    @SerializedName("card_no")
    public String cardNo;

    public String phone;

}
