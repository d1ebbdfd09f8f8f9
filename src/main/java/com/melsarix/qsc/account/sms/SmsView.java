package com.melsarix.qsc.account.sms;

/**
 * A View interface for presenter
 */
public interface SmsView {

  void onSendSuccess();

  /**
   * Show remaining seconds for next sending
   *
   * @param remaining seconds
   */
  void showRemaining(long remaining);

  /**
   * Callback when the countdown is finished
   */
  void onCountdownFinished();

  /**
   * Receives both local parameter errors and request failure messages.
   */
  void onSendFailed(String error);
}
