/*
 * Outcome callbacks that PasswordPresenterImpl's subscribers invoke on the main thread.
 */
package com.melsarix.qsc.account.password;

public interface PasswordView {
    void onSetSuccess();

    void onSetFailed(String errorMsg);

    void onAuthSuccess();

    void onAuthFailed(String errorMsg);
}
