/*
 * Response whose nested data object holds a single file string.
 */
package com.melsarix.qsc.http.model;

public class ProjectProtocolResponse extends JsonBase {

    public DataEntity data;

    public static class DataEntity {
        public String file;
    }
}
