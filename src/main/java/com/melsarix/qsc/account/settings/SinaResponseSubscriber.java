package com.melsarix.qsc.account.settings;

import com.melsarix.qsc.http.model.AccountSinaResponse;

import rx.Subscriber;

/**
 * Both outcomes route through presenter.view, and onCompleted() does nothing. A failure passes on only its
 * message, which may be null.
 */
class SinaResponseSubscriber extends Subscriber<AccountSinaResponse> {
    final ProfilePresenter presenter;

    SinaResponseSubscriber(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.view.onAccountError(e.getMessage());
    }

    @Override
    public void onNext(AccountSinaResponse response) {
        presenter.view.onSinaAccountLoaded(response);
    }
}
