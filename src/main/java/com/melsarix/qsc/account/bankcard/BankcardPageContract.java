/*
 * Bank card page actions: reload cards, read and check the balance, unbind a card, open the
 * agreement.
 */
package com.melsarix.qsc.account.bankcard;

import com.melsarix.qsc.http.base.SessionHandler;

public interface BankcardPageContract extends SessionHandler {
    void refresh();

    void loadBalance();

    void lookupBank(String bankId);

    void checkBalance();

    void openAgreement();
}
