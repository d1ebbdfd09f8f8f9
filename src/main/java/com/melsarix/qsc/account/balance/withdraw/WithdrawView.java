/*
 * Callbacks through which the withdraw presenter reports a page URL or an error message.
 */
package com.melsarix.qsc.account.balance.withdraw;

import com.melsarix.qsc.account.balance.BalanceView;

public interface WithdrawView extends BalanceView {
    void onWithdrawReady(String url);

    void onWithdrawError(String msg);

}
