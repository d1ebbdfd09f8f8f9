/*
 * Callback contract through which the bank-binding loader reports its safe-code, bank-list, footer
 * and bind results back to the bank selection presenter.
 */
package com.melsarix.qsc.account.bankcard;

import com.melsarix.qsc.account.bankcard.bank.BankBean;

import java.util.List;

public interface BankSelectCallback {
    void onSafeCodeSent();

    void onFooterLoaded(BankcardFooterBean data);

    void onBanksLoaded(List<BankBean> banks);

    void onLoadBanksFailed(String reason);

    void onSafeCodeFailed(String title, String message);

    void onBindSuccess();

    void onBindFailed(String title, String message);

}
