package com.melsarix.qsc.account.bankcard;

import com.melsarix.qsc.http.model.BankcardResponse;

/**
 * Forwards the final result to the presenter's callback. Errors reach onFailed with only their
 * message, which may be null.
 */
class LoadSubscriber extends rx.r<BankcardResponse> {

    final BankcardPresenterImpl presenter;

    LoadSubscriber(BankcardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(Throwable e) {
        presenter.callback.onFailed(e.getMessage());
    }

    @Override
    public void a(BankcardResponse bankcardResponse) {
        presenter.callback.onLoaded(bankcardResponse);
    }
}
