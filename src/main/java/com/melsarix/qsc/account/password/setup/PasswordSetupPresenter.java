/*
 * Presenter contract for the password-setup screen: read the launching intent, request a code for
 * a phone number, then submit the code.
 */
package com.melsarix.qsc.account.password.setup;

import android.content.Intent;

import com.melsarix.qsc.http.base.SessionHandler;

public interface PasswordSetupPresenter extends SessionHandler {

    /**
     * 手机号码
     * @param phone
     */
    void requestSafeCode(String phone);

    void submitCode(String code);

    void parseIntent(Intent intent);
}
