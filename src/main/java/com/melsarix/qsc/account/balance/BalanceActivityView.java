package com.melsarix.qsc.account.balance;

import com.melsarix.qsc.http.base.SessionHandler;

/**
 * Actions offered to the balance view.
 */
public interface BalanceActivityView extends SessionHandler {

  /**
   * Load balance
   */
  void load();
}
