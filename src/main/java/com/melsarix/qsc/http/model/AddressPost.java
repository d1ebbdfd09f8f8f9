package com.melsarix.qsc.http.model;

import com.google.gson.annotations.SerializedName;
import com.melsarix.qsc.account.region.RegionBean;

/**
 * Body of address add and update. isDefault goes out as 1 or 0 under "is_default"; region is the
 * nested object of province, city and area ids.
 */
public class AddressPost {

    public String recipient;

    public String phone;

    public String zip;

    @SerializedName("is_default")
    public int isDefault;

    public String address;

    public RegionBean region;

}
