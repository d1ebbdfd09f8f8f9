/*
 * The withdraw fragment's call into its activity, passing the amount as typed text.
 */
package com.melsarix.qsc.account.balance.withdraw;

import com.melsarix.qsc.account.balance.BalanceActivityView;

public interface WithdrawActivityView extends BalanceActivityView {
    void onWithdrawSubmitted(String amount);

}
