package com.melsarix.qsc.account.settings;

/**
 * Implemented by ProfilePresenter; each call starts one request whose outcome goes to
 * AccountSinaView.
 */
public interface ProfileContract  {

    void updateNickname(String nickname);

    void uploadAvatar(String path);

    void fetchAccountSettings();

}
