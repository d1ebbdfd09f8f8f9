package com.melsarix.qsc.account.region;

/**
 * Posted on EventBus when a region has been picked: names and ids of the three levels. A level
 * not picked has a null name and id 0.
 */
public class RegionSelectEvent {
    public final String province;
    public final int provinceId;
    public final String city;
    public final int cityId;
    public final String area;
    public final int areaId;

    public RegionSelectEvent(String province, int provinceId, String city, int cityId, String area, int areaId) {
        this.province = province;
        this.provinceId = provinceId;
        this.city = city;
        this.cityId = cityId;
        this.area = area;
        this.areaId = areaId;
    }
}
