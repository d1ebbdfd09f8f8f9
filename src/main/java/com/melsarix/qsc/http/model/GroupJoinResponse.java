package com.melsarix.qsc.http.model;

/**
 * data tells whether the user joined and names the group.
 */
public class GroupJoinResponse extends JsonBase {

    public DataEntity data;

    public static class DataEntity {
        public int id;
        public String name;
        public boolean joined;
    }
}
