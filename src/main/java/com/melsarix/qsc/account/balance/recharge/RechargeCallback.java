/*
 * Receives the result of a recharge order request on the main thread and forwards either the order
 * string or the error message to the presenter's view; completion needs no action.
 */
package com.melsarix.qsc.account.balance.recharge;

import rx.Subscriber;

class RechargeCallback extends Subscriber<String> {
    final RechargePresenterImpl presenter;

    RechargeCallback(RechargePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.onOrderError(e.getMessage());
    }

    @Override
    public void onNext(String order) {
        presenter.view.onOrderReady(order);
    }
}
