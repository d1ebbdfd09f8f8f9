/*
 * Final subscriber of the avatar upload chain, called on the Android main thread; it passes the
 * avatar URL or the error message to the presenter's view.
 */
package com.melsarix.qsc.account.settings;

/**
 * <p/>
 * function: avatar upload subscriber
 */
class AvatarUploadSubscriber extends rx.Subscriber<String> {

    final ProfilePresenter presenter;

    AvatarUploadSubscriber(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.onAvatarUpdateFailed(e.getMessage());
    }

    @Override
    public void onNext(String avatar) {
        presenter.view.onAvatarUpdated(avatar);
    }
}
