/*
 * Response whose data object carries one ticket string, on top of JsonBase's fields.
 */
package com.melsarix.qsc.http.model;

public class PaySendCodeResponse extends JsonBase {

    public DataEntity data;

    public static class DataEntity {
        public String ticket;
    }
}
