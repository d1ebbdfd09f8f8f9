/*
 * Connects the list screen to the network presenter. Screen calls are passed on to
 * TransactionListPresenterImpl, which reports back through this object's TransactionView methods,
 * and those results become TransactionListView calls. Cached rows are read from Realm directly,
 * and unregisterEvents finishes the inner presenter so that its pending requests are cancelled.
 */
package com.melsarix.qsc.account.transaction.list;

import android.content.Context;

import com.melsarix.qsc.account.transaction.TransactionBean;
import com.melsarix.qsc.account.transaction.TransactionView;
import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.realm.TransactionRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.util.AppLogger;

import java.util.List;

public class TransactionListPresenterHost extends BaseSessionHandler implements TransactionListContract, TransactionView {

    private TransactionListPresenter presenter;
    private TransactionListView view;

    public TransactionListPresenterHost(Context context, TransactionListView view) {
        super(context);
        this.view = view;
        // The inner presenter gets this object as its TransactionView, so its results come back
        // through the show methods below.
        this.presenter = new TransactionListPresenterImpl(context,this);
    }

    @Override
    public List<TransactionBean> getCachedTransactions() {
        List<TransactionRealm> trans = RealmConstants.Account.getTransactions(getRealm());
        // When the cache is missing or empty this returns null instead of an empty list, so
        // callers have to check for null.
        if (trans != null && !trans.isEmpty()) {
            return presenter.toBeans(trans);
        } else {
            return null;
        }
    }

    @Override
    public void refresh() {
        presenter.refresh();
    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }

    @Override
    public void showRefreshed(List<TransactionBean> transactions) {
        view.hideRefreshing();
        view.replaceTransactions(transactions);
    }

    @Override
    public void showError(String message) {
        // A failed refresh hides the spinner and shows the empty view, and the message goes only
        // to the debug log.
        view.hideRefreshing();
        view.showEmptyView();
        AppLogger.logDebug("load transaction list failed: "+message);
    }

    @Override
    public void showLoadedMore(List<TransactionBean> transactions) {
        view.hideLoadingMore();
        view.appendTransactions(transactions);
    }

    @Override
    public void showLoadMoreError(String message) {
        // A failed load-more also shows the empty view after hiding the load-more indicator, and
        // the message is only logged.
        view.hideLoadingMore();
        view.showEmptyView();
        AppLogger.logDebug("load transaction list failed: "+message);
    }

    @Override
    public void unregisterEvents() {
        presenter.finish();
    }
}
