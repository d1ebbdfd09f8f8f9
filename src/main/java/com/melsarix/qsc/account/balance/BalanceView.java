/*
 * Callbacks BalancePresenterImpl uses to report a loaded balance or a failure.
 */
package com.melsarix.qsc.account.balance;

public interface BalanceView {

  void showBalance(double balance);

  void showError(String message);

}
