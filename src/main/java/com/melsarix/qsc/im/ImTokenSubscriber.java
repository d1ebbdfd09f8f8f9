/*
 * Last stage of the token chain, on the main thread: a token triggers connectRong, and an error
 * goes to the view's onConnectFailed.
 */
package com.melsarix.qsc.im;

import rx.Subscriber;

class ImTokenSubscriber extends Subscriber<String> {

    final ImPresenter presenter;

    ImTokenSubscriber(ImPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.view.onConnectFailed(e.getMessage());
    }

    @Override
    public void onNext(String token) {
        presenter.connectRong(token);
    }
}
