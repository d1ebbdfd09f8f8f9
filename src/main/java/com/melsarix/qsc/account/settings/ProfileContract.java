/*
 * Profile actions a screen can ask for; stopping them comes from Finishable.
 */
package com.melsarix.qsc.account.settings;

import com.melsarix.qsc.http.base.Finishable;

public interface ProfileContract extends Finishable {

    void updateNickname(String nickname);

    void uploadAvatar(String path);

    void fetchAccountSettings();

}
