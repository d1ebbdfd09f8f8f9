/*
 * Holds a city, area and province id that Gson maps from the JSON keys city_id, area_id and
 * province_id. Plain getters and setters with no checks. A key missing from the JSON leaves its
 * field at the int default of 0.
 */
package com.melsarix.qsc.account.region;

import com.google.gson.annotations.SerializedName;

public class RegionBean {

    /**
     * city_id : 0
     * area_id : 0
     * province_id : 0
     */

    @SerializedName("city_id")
    private int cityId;
    @SerializedName("area_id")
    private int areaId;
    @SerializedName("province_id")
    private int provinceId;

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getProvinceId() {
        return provinceId;
    }
}
