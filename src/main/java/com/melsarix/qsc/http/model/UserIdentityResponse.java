package com.melsarix.qsc.http.model;

/**
 * data.vip tells whether the user is a VIP.
 */
public class UserIdentityResponse extends JsonBase {

    public DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        public boolean vip;

        public boolean isVip() {
            return vip;
        }
    }
}
