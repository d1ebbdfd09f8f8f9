/*
 * Forwards the verification outcome on the main thread to the presenter's view: a value calls
 * onAuthSuccess, and an error passes its message to onAuthFailed; completion is ignored.
 */
package com.melsarix.qsc.account.password;

import rx.Subscriber;

class SubmitSubscriber extends Subscriber<Boolean> {
    final PasswordPresenterImpl presenter;

    SubmitSubscriber(PasswordPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.view.onAuthFailed(e.getMessage());
    }

    @Override
    public void onNext(Boolean aBoolean) {
        presenter.view.onAuthSuccess();
    }
}
