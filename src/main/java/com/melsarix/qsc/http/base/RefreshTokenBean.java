package com.melsarix.qsc.http.base;

import com.google.gson.annotations.SerializedName;

/**
 * Body of AuthApi.refreshToken: the stored refresh token with the client credentials, like
 * SignPost for a sign-in.
 */
public class RefreshTokenBean {

    @SerializedName("refresh_token")
    public String refreshToken;

    @SerializedName("grant_type")
    public String grantType;

    @SerializedName("client_id")
    public int clientId;

    @SerializedName("client_secret")
    public String clientSecret;
}
