/*
 * Declares the bank card screen's actions: loading the bound card, and reacting to withdraw and
 * card taps.
 */
package com.melsarix.qsc.account.bankcard.mycard;

import com.melsarix.qsc.http.base.SessionHandler;

public interface BankcardPresenter extends SessionHandler {
    void loadBankcard();

    void onWithdrawClick();
    void onCardClick();
}
