/*
 * Forwards BankcardListAdapter events from the bank list to the presenter of BankcardSetActivity.
 * A selection goes to selectBank, and a send-code request goes to bindCard with the token and
 * telephone.
 */
package com.melsarix.qsc.activities.bankcard;

import com.melsarix.qsc.account.bankcard.BankcardListAdapter;
import com.melsarix.qsc.account.bankcard.bank.BankBean;

class BankAdapterListener implements BankcardListAdapter.BankcardAdapterListener {
    final BankcardSetActivity setActivity;

    BankAdapterListener(BankcardSetActivity setActivity) {
        this.setActivity = setActivity;
    }

    @Override
    public void onBankSelected(int position, BankBean bank) {
        setActivity.presenter.selectBank(bank);
    }


    @Override
    public void onSendCode(String token, String telephone) {
        setActivity.presenter.bindCard(token, telephone);
    }

    @Override
    public void onConfirm(String token, String telephone, String code) {
        // Only the entered code reaches queryBank; the token and telephone are not passed on.
        setActivity.presenter.queryBank(code);
    }

}
