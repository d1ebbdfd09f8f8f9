/*
 * Callbacks through which the profile presenter reports account, nickname and avatar outcomes;
 * each failure callback carries a message.
 */
package com.melsarix.qsc.account.settings;

import com.melsarix.qsc.http.model.AccountSinaResponse;

public interface AccountSinaView {
    void onSinaAccountLoaded(AccountSinaResponse account);

    void onNicknameUpdated(String nickname);

    void onNicknameUpdateFailed(String message);

    void onAvatarUpdated(String imagePath);

    void onAvatarUpdateFailed(String message);

    void onAccountError(String message);
}
