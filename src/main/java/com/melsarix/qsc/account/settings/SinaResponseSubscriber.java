package com.melsarix.qsc.account.settings;

import com.melsarix.qsc.http.model.AccountSinaResponse;

import rx.r;

/**
 * Both outcomes route through presenter.view, and a() does nothing. A failure passes on only its
 * message, which may be null.
 */
class SinaResponseSubscriber extends r<AccountSinaResponse> {
    final ProfilePresenter presenter;

    SinaResponseSubscriber(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(Throwable e) {
        presenter.view.onAccountError(e.getMessage());
    }

    @Override
    public void a(AccountSinaResponse response) {
        presenter.view.onSinaAccountLoaded(response);
    }
}
