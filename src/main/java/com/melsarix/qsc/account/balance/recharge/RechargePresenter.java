/*
 * Recharge presenter contract: store an amount, then submit an order for it.
 */
package com.melsarix.qsc.account.balance.recharge;

import com.melsarix.qsc.account.balance.BalancePresenter;

public interface RechargePresenter extends BalancePresenter {

    void setAmount(double amount);

    void submit();

}
