/*
 * Starts a balance request; finish, inherited from Finishable, stops it.
 */
package com.melsarix.qsc.account.balance;

import com.melsarix.qsc.http.base.Finishable;

public interface BalancePresenter extends Finishable {

  void load();
}
