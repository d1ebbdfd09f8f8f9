/*
 * Screen callbacks the host uses to replace or append rows, hide the refresh or load-more
 * indicators, and show the empty view.
 */
package com.melsarix.qsc.account.transaction.list;

import com.melsarix.qsc.account.transaction.TransactionBean;
import com.melsarix.qsc.http.base.UserView;

import java.util.List;

public interface TransactionListView extends UserView {

    void appendTransactions(List<TransactionBean> transactions);

    void hideRefreshing();

    void replaceTransactions(List<TransactionBean> transactions);

    void hideLoadingMore();

    void showEmptyView();
}
