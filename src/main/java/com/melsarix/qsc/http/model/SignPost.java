/*
 * Sign-in request body combining phone, safe code, client id and secret, a grant type and
 * SocialInfo; the annotations map each camelCase field to its snake_case JSON key.
 */
package com.melsarix.qsc.http.model;

import com.google.gson.annotations.SerializedName;
import com.melsarix.qsc.login.social.SocialInfo;

public class SignPost {

    public String phone;

    @SerializedName("safe_code")
    public String safeCode;

    @SerializedName("client_id")
    public int clientId;

    @SerializedName("client_secret")
    public String clientSecret;

    @SerializedName("grant_type")
    public String grantType;

    @SerializedName("social_info")
    public SocialInfo socialInfo;
}
