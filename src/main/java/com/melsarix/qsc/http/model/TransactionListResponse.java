package com.melsarix.qsc.http.model;

import com.melsarix.qsc.realm.TransactionRealm;

import java.util.List;

/**
 * data stays null, not an empty list, when "data" is missing.
 */
public class TransactionListResponse extends JsonBase {

    public List<TransactionRealm> data;

}
