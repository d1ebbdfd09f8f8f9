package com.melsarix.qsc.account.settings;

/**
 * <p/>
 * function: avatar upload subscriber
 */
class AvatarUploadSubscriber extends rx.r<String> {

    final ProfilePresenter presenter;

    AvatarUploadSubscriber(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(Throwable e) {
        presenter.view.onAvatarUpdateFailed(e.getMessage());
    }

    @Override
    public void a(String avatar) {
        // Receives the full avatar value, not the thumbnail; both were already saved by
        // AvatarValidator.
        presenter.view.onAvatarUpdated(avatar);
    }
}
