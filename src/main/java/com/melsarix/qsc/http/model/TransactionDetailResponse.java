package com.melsarix.qsc.http.model;

import com.melsarix.qsc.account.transaction.detail.TransactionDetailBean;

/**
 * A single transaction is read from "data" into one bean.
 */
public class TransactionDetailResponse extends JsonBase {

    public TransactionDetailBean data;

}
