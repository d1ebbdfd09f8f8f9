/*
 * Last step of the nickname update, run on the Android main thread. It shows the nickname returned
 * by the server, or the error message, through the presenter's view.
 */
package com.melsarix.qsc.account.settings;

import com.melsarix.qsc.http.model.Nickname;

/**
 * <p/>
 * function: nickname update subscriber
 */
class NicknameUpdateSubscriber extends rx.Subscriber<Nickname> {

    final ProfilePresenter presenter;

    NicknameUpdateSubscriber(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.onNicknameUpdateFailed(e.getMessage());
    }

    @Override
    public void onNext(Nickname nickname) {
        presenter.view.onNicknameUpdated(nickname.nickname);
    }
}
