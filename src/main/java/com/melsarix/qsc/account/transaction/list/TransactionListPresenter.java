/*
 * Network-side presenter for the transaction list, covering refresh, the next page and the
 * conversion of Realm rows to beans. finish ends its work.
 */
package com.melsarix.qsc.account.transaction.list;

import com.melsarix.qsc.account.transaction.TransactionBean;
import com.melsarix.qsc.http.base.Finishable;
import com.melsarix.qsc.realm.TransactionRealm;

import java.util.List;

public interface TransactionListPresenter extends Finishable {

    void refresh();

    void loadMore();

    List<TransactionBean> toBeans(List<TransactionRealm> transactions);
}
