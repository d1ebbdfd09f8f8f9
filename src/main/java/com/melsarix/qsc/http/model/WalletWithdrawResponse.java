package com.melsarix.qsc.http.model;

/**
 * data carries a single url string.
 */
public class WalletWithdrawResponse extends JsonBase {

    public UrlEntity data;

    public class UrlEntity {
        public String url;
    }
}
