/*
 * Receives refresh results on the main thread. It replaces the list through the presenter's view
 * and moves the presenter's page counter forward.
 */
package com.melsarix.qsc.account.transaction.list;

import com.melsarix.qsc.account.transaction.TransactionBean;

import java.util.List;

import rx.Subscriber;

class RefreshSubscriber extends Subscriber<List<TransactionBean>> {

    final TransactionListPresenterImpl presenter;

    RefreshSubscriber(TransactionListPresenterImpl presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showError(e.getMessage());
    }

    @Override
    public void onNext(List<TransactionBean> list) {
        presenter.view.showRefreshed(list);
        // refresh has just reset page to 1, so success sets it to 2 and the next loadMore asks for
        // page 2.
        presenter.page++;
    }
}
