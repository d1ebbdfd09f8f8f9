package com.melsarix.qsc.im;

import rx.r;

/**
 * Connects RongIM on a token. On error, only the message text reaches the view, and it may be
 * null.
 */
class ImTokenSubscriber extends r<String> {

    final ImPresenter presenter;

    ImTokenSubscriber(ImPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(Throwable e) {
        presenter.view.onConnectFailed(e.getMessage());
    }

    @Override
    public void a(String token) {
        presenter.connectRong(token);
    }
}
