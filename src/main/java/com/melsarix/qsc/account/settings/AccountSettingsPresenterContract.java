/*
 * Actions the account settings screen asks of its presenter: refresh, nickname and avatar edits,
 * event bus registration, account loading, and taps on the avatar, security, bankcard and
 * certification rows.
 */
package com.melsarix.qsc.account.settings;

public interface AccountSettingsPresenterContract {
    void onRefresh();

    void loadNickname();

    void updateNickname(String nickname);

    void onAvatarClick();

    void updateAvatar(String filename);

    void onSecurityClick();

    void registerEvents();

    void unregisterEvents();

    void onBankcardClick();

    void onCertifyClick();

    void loadAccountInfo();
}
