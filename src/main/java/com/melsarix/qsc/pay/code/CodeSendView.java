/*
 * Callbacks that a code presenter uses to report send and verify results and each countdown tick.
 */
package com.melsarix.qsc.pay.code;

public interface CodeSendView {
    
    void showSendError(String errorMessage);

    void showCountdown(long countdown);

    void onSendSuccess();

    void showVerifyError(String errorMessage);

    /**
     * 倒计时完成
     */
    void onCountdownFinished();
}
