/*
 * Contract for setting and verifying a password: the caller stores the first and second entries
 * and an optional safe code, checks that they match, then submits; finish cancels pending
 * requests.
 */
package com.melsarix.qsc.account.password;

import com.melsarix.qsc.http.base.Finishable;

public interface PasswordPresenter extends Finishable {
    void setSafeCode(String safeCode);

    void setPassword(String password);

    void setConfirmPassword(String confirmPassword);

    boolean isPasswordMatched();

    void clearInputs();

    void submitSetup();

    void submitAuth(String password);
}
