package com.melsarix.qsc.account.transaction.list;

import com.melsarix.qsc.account.transaction.TransactionBean;

import java.util.List;

import rx.r;

class RefreshSubscriber extends r<List<TransactionBean>> {

    final TransactionListPresenterImpl presenter;

    RefreshSubscriber(TransactionListPresenterImpl presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(Throwable e) {
        presenter.view.showError(e.getMessage());
    }

    @Override
    public void a(List<TransactionBean> list) {
        // The page counter moves past the first page only after the view has the list, e.g. 1
        // becomes 2.
        presenter.view.showRefreshed(list);
        presenter.page++;
    }
}
