/*
 * Receives the set-or-change outcome on the main thread and forwards it to the presenter's view: a
 * value calls onSetSuccess, and an error passes its message to onSetFailed; completion is ignored.
 */
package com.melsarix.qsc.account.password;

import rx.Subscriber;

class ConfirmSubscriber extends Subscriber<Boolean> {
    final PasswordPresenterImpl presenter;

    ConfirmSubscriber(PasswordPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.view.onSetFailed(e.getMessage());
    }

    @Override
    public void onNext(Boolean aBoolean) {
        presenter.view.onSetSuccess();
    }
}
