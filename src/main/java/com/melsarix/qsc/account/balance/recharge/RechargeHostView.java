/*
 * Host screen for recharge, which can additionally open the payment page for an order.
 */
package com.melsarix.qsc.account.balance.recharge;

import com.melsarix.qsc.account.balance.BalanceInfoView;

public interface RechargeHostView extends BalanceInfoView {
    void openPayPage(String order);

}
