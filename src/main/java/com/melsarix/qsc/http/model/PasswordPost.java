package com.melsarix.qsc.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of password set, change and verify; safeCode is left out (null) when not used.
 */
public class PasswordPost {

    public String password;

    @SerializedName("confirm_password")
    public String confirmPassword;

    @SerializedName("safe_code")
    public String safeCode;

}
