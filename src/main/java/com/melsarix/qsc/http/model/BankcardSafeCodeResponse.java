package com.melsarix.qsc.http.model;

/**
 * data.ticket identifies the pending binding; it is sent back with the code.
 */
public class BankcardSafeCodeResponse extends JsonBase {

    public DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        public String ticket;

        public String getTicket() {
            return ticket;
        }
    }
}
