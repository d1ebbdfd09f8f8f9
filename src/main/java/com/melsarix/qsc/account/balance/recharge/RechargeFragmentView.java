/*
 * Actions the recharge fragment calls on its activity: submit an amount, and register or
 * unregister the event bus.
 */
package com.melsarix.qsc.account.balance.recharge;

import com.melsarix.qsc.account.balance.BalanceActivityView;

public interface RechargeFragmentView extends BalanceActivityView {
    void submitRecharge(double amount);

    void registerBus();

    @Override
    void unregisterEvents();

}
