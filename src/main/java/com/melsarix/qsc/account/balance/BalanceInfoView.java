/*
 * Screen-side view for the balance: the UserView calls plus showing the amount.
 */
package com.melsarix.qsc.account.balance;

import com.melsarix.qsc.http.base.UserView;

public interface BalanceInfoView extends UserView {
  void showBalance(double balance);
}
