package com.melsarix.qsc.account.balance.recharge.code;

import com.melsarix.qsc.pay.code.CodePresenterContract;

/**
 * Code presenter contract plus a setter for the balance id that the requests target.
 */
public interface SendCodePresenter extends CodePresenterContract {
    void setBalanceId(int balanceId);

}
