/*
 * Receives the withdraw result on the main thread and forwards either the page URL or the error
 * message to the presenter's view; completion needs no action.
 */
package com.melsarix.qsc.account.balance.withdraw;

import rx.Subscriber;

class WithdrawCallback extends Subscriber<String> {
    final WithdrawPresenterImpl presenter;

    WithdrawCallback(WithdrawPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(String url) {
        presenter.view.onWithdrawReady(url);
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.onWithdrawError(e.getMessage());
    }

}
