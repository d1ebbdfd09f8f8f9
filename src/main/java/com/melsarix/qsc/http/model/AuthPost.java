/*
 * Gson writes each field under its annotated snake_case key, for example realName as "real_name".
 */
package com.melsarix.qsc.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the real-name certification.
 */
public class AuthPost {

    @SerializedName("real_name")
    public String realName;

    @SerializedName("cert_no")
    public String certNo;

    @SerializedName("cert_type")
    public String certType;

    @SerializedName("investor_type")
    public String investorType;

}
