/*
 * Withdraw presenter contract: validate a typed amount and submit it.
 */
package com.melsarix.qsc.account.balance.withdraw;

import com.melsarix.qsc.account.balance.BalancePresenter;

public interface WithdrawPresenter extends BalancePresenter {
    void submitWithdraw(String amount);

}
