/*
 * Gson maps the reply's data object onto DataEntity and its nested entities by field name. user,
 * certify and card arrive directly as Realm objects.
 */
package com.melsarix.qsc.http.model;

import com.melsarix.qsc.realm.BankcardRealm;
import com.melsarix.qsc.realm.CertifyRealm;
import com.melsarix.qsc.realm.UserRealm;

/**
 * The signed-in user's general information, stored into the account after sign-in.
 */
public class GeneralInfoResponse extends JsonBase {

    public DataEntity data;

    public static class DataEntity {
        public UserRealm user;
        public IdentityEntity identity;
        /**
         * Read as a boolean flag; it stays false when the key is absent.
         */
        public boolean password;
        public WalletEntity wallet;
        public String address;
        public CertifyRealm certify;
        public CountingEntity counting;

        public static class IdentityEntity {
            public boolean vip;
            public BankcardRealm card;
        }

        public static class WalletEntity {
            public double balance;
        }

        public static class CountingEntity {
            /**
             * These names match the JSON keys as written, since no SerializedName is set; a
             * missing count stays 0.
             */
            public int backed_project;
            public int followed_project;
        }
    }
}
