/*
 * Receives the result of an unbind: success, or a message with a detail.
 */
package com.melsarix.qsc.account.bankcard;

public interface BankcardUnbindView {
    void showError(String message, String detail);

    void onUnbindSuccess();
}
