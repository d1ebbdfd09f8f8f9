package com.melsarix.qsc.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * Token payload holding access and refresh tokens, token type, lifetime from expires_in and a
 * new_user flag, all mapped from snake_case keys.
 */
public class SignResponse extends JsonBase {

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("token_type")
    public String tokenType;

    @SerializedName("refresh_token")
    public String refreshToken;

    @SerializedName("expires_in")
    public int expiresIn;

    @SerializedName("new_user")
    public boolean newUser;

    /**
     * Has no SerializedName, so Gson reads and writes it under the key tokenDate.
     */
    public long tokenDate;

    /**
     * Appends the token fields to the inherited string; newUser is not included.
     */
    @Override
    public String toString() {
        return super.toString()
                + "["
                + "accessToken: " + accessToken
                + "," + "tokenType: " + tokenType
                + "," + "expiresIn: " + expiresIn
                + "," + "tokenDate: " + tokenDate
                + "," + "refreshToken: " + refreshToken
                + "]";
    }
}
