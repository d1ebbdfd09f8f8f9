/*
 * Gson fills the nested entities from the reply's fields by name. DataEntity exposes public
 * fields, and VersionEntity exposes its fields only through getters.
 */
package com.melsarix.qsc.http.model;

import com.melsarix.qsc.realm.ShareRealm;

/**
 * data carries the version check result and the share content the app stores.
 */
public class AppInfoResponse extends JsonBase {

    public DataEntity data;

    public static class DataEntity {
        public VersionEntity version;
        public ShareRealm share;
    }

    /**
     * Missing booleans stay false, so a reply without "update" reads as no update and one without
     * "force" as not forced.
     */
    public static class VersionEntity {
        private boolean update;
        private boolean force;
        private String title;
        private String content;
        private String url;

        public boolean isUpdate() {
            return update;
        }

        public boolean isForce() {
            return force;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
