/*
 * Receives the wallet balance on the main thread and only acts when both balanceLoaded and
 * supportLoaded are true on the presenter: it writes the balance into the footer, recomputes the
 * total and redraws the footer. Completion and errors do nothing.
 */
package com.melsarix.qsc.project.support;

import rx.Subscriber;

class BalanceSubscriber extends Subscriber<Double> {

    final ProjectSupportInteractiveImpl presenter;

    BalanceSubscriber(ProjectSupportInteractiveImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Double balance) {
        if (presenter.balanceLoaded && presenter.supportLoaded) {
            presenter.footer.setBalance(balance);
            presenter.updateTotal();
            presenter.refreshFooter();
        }
    }
}
