/*
 * Request body for signing in with social data: the raw social string, parsed SocialInfo, grant
 * type and client credentials, sent under snake_case keys.
 */
package com.melsarix.qsc.http.model;

import com.google.gson.annotations.SerializedName;
import com.melsarix.qsc.login.social.SocialInfo;

public class SocialSignPost {

    /**
     * Starts from Object's toString (class name and hash code), since the class has no other
     * superclass, then lists all five fields in declaration order.
     */
    @Override
    public String toString() {
        return super.toString()
                + "["
                + "socialRaw: " + socialRaw
                + "," + "socialInfo: " + socialInfo
                + "," + "grantType: " + grantType
                + "," + "clientSecret: " + clientSecret
                + "," + "clientId: " + clientId
                + "]";
    }

    @SerializedName("social_raw")
    public String socialRaw;

    @SerializedName("social_info")
    public SocialInfo socialInfo;

    @SerializedName("grant_type")
    public String grantType;

    @SerializedName("client_secret")
    public String clientSecret;

    @SerializedName("client_id")
    public int clientId;
}
