/*
 * Response carrying an order record: order and trade identifiers, amount, creation time, balance
 * and payment type ids, and a processed flag, all under their snake_case JSON names.
 */
package com.melsarix.qsc.http.model;

public class RechargeStateResponse extends JsonBase {

    public DataEntity data;

    public static class DataEntity {
        public String name;
        public String order_id;
        public String trade_no;
        public double amount;
        public String created;
        public int balance_id;
        public int payment_type;
        public boolean processed;
    }
}
