/*
 * Actions the bank selection screen sends its presenter: load and choose banks, request a safe
 * code, confirm a bind.
 */
package com.melsarix.qsc.account.bankcard;

import com.melsarix.qsc.account.bankcard.bank.BankBean;
import com.melsarix.qsc.http.base.SessionHandler;

public interface BankSelectContract extends SessionHandler {
    void bindCard(String bankId, String cardNum);

    void queryBank(String safeCode);

    void loadBanks();

    void selectBank(BankBean item);
}
