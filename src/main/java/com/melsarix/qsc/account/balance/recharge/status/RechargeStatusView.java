/*
 * Countdown view that is additionally told the balance id of a finished recharge.
 */
package com.melsarix.qsc.account.balance.recharge.status;

import com.melsarix.qsc.pay.result.CountdownView;

public interface RechargeStatusView extends CountdownView {
    void onRechargeDone(int balanceId);

}
