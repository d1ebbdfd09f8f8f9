/*
 * Callbacks through which the recharge presenter reports an order string or an error message.
 */
package com.melsarix.qsc.account.balance.recharge;

import com.melsarix.qsc.account.balance.BalanceView;

public interface RechargeView extends BalanceView {
    void onOrderReady(String order);

    void onOrderError(String msg);

}
