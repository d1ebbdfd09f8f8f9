package com.melsarix.qsc.account.sms;

import com.melsarix.qsc.http.base.Finishable;

/**
 * A presenter interface for sending sms
 */
public interface SmsPresenter extends Finishable {

  /**
   * Start countdown for next sending sms
   */
  void startCountdown();

  /**
   * Send a safe code to the specific phone
   */
  void sendCode(String phone);
}
