/*
 * Host screen for withdrawing, which can open the withdraw page and toggle a loading flag.
 */
package com.melsarix.qsc.account.balance.withdraw;

import com.melsarix.qsc.account.balance.BalanceInfoView;

public interface WithdrawHostView extends BalanceInfoView {
    void openWithdrawPage(String url);

    void setLoading(boolean isLoading);
}
