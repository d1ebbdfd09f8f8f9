/*
 * Final subscriber of a bank card load. It relays each response to the presenter's callback
 * through onLoaded and any error's message through onFailed; completion needs no action.
 */
package com.melsarix.qsc.account.bankcard;

import com.melsarix.qsc.http.model.BankcardResponse;

class LoadSubscriber extends rx.Subscriber<BankcardResponse> {

    final BankcardPresenterImpl presenter;

    LoadSubscriber(BankcardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.callback.onFailed(e.getMessage());
    }

    @Override
    public void onNext(BankcardResponse bankcardResponse) {
        presenter.callback.onLoaded(bankcardResponse);
    }
}
