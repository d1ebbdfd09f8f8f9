/*
 * Final receiver of the detail request, running on the main thread. On success it may store the
 * project uuid on the presenter, then passes the bean to the presenter's view; on error it passes
 * only the exception message.
 */
package com.melsarix.qsc.account.transaction.detail;

import rx.Subscriber;

class TransactionDetailSubscriber extends Subscriber<TransactionDetailBean> {

    final TransactionDetailPresenterImpl presenter;

    TransactionDetailSubscriber(TransactionDetailPresenterImpl presenter) {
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
    public void onNext(TransactionDetailBean detailBean) {
        if (presenter.fetchProjectUuid) {
            // Stored before showDetail so that code reacting to the detail can already read
            // getProjectUuid.
            presenter.setProjectUuid(detailBean.getOrder().getProject().getUuid());
        }
        presenter.view.showDetail(detailBean);
    }
}
