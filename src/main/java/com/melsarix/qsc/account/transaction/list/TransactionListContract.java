/*
 * Contract the list screen calls to refresh, to load the next page and to read the list cached in
 * Realm.
 */
package com.melsarix.qsc.account.transaction.list;

import com.melsarix.qsc.account.transaction.TransactionBean;
import com.melsarix.qsc.http.base.SessionHandler;

import java.util.List;

public interface TransactionListContract extends SessionHandler {

    void refresh();

    void loadMore();

    List<TransactionBean> getCachedTransactions();
}
