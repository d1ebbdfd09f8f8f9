package com.melsarix.qsc.http.model;

/**
 * data.follow tells whether the user follows the project; data may be null.
 */
public class FavoriteStateResponse extends JsonBase {

    public DataEntity data;

    public static class DataEntity {
        public boolean follow;
    }
}
