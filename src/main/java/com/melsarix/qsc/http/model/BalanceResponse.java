package com.melsarix.qsc.http.model;

/**
 * data.balance is the wallet balance.
 */
public class BalanceResponse extends JsonBase {

    public DataEntity data;

    public static class DataEntity {
        public double balance;
    }
}
