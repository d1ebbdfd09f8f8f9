/*
 * Receives load-more results on the main thread. It appends them through the presenter's view, and
 * after each delivered page it moves the presenter's page counter forward.
 */
package com.melsarix.qsc.account.transaction.list;

import com.melsarix.qsc.account.transaction.TransactionBean;

import java.util.List;

import rx.Subscriber;

class LoadMoreSubscriber extends Subscriber<List<TransactionBean>> {

    final TransactionListPresenterImpl presenter;

    LoadMoreSubscriber(TransactionListPresenterImpl presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.view.showLoadMoreError(e.getMessage());
    }

    @Override
    public void onNext(List<TransactionBean> list) {
        this.presenter.view.showLoadedMore(list);
        // The page advances only after a successful delivery, so a failed load-more asks for the
        // same page the next time.
        this.presenter.page++;
    }
}
