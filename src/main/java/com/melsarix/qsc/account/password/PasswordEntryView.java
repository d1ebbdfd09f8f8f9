/*
 * Entry points of the password page: handleIntent is called with the launching intent first, then
 * onConfirmClick on each press, which relies on the action stored there.
 */
package com.melsarix.qsc.account.password;

import android.content.Intent;

import com.melsarix.qsc.http.base.SessionHandler;

public interface PasswordEntryView extends SessionHandler {
    void handleIntent(Intent intent);

    void onConfirmClick();
}
