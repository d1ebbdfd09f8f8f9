/*
 * Validation contract plus a setter for the balance id whose recharge state is queried.
 */
package com.melsarix.qsc.account.balance.recharge.status;

import com.melsarix.qsc.pay.result.SmsTimerView;

public interface RechargeStatusPresenter extends SmsTimerView {
    void setBalanceId(int balanceId);
}
