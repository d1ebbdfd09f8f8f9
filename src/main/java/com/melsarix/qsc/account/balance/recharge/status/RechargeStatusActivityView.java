/*
 * Result view that is additionally told the balance id of a finished recharge.
 */
package com.melsarix.qsc.account.balance.recharge.status;

import com.melsarix.qsc.pay.result.PayResultView;

public interface RechargeStatusActivityView extends PayResultView {
    void onRechargeDone(int balanceId);
}
