/*
 * Bank selection presenter that passes every action to a BankcardBindPresenterImpl, which reports
 * back through a BankSelectCallbackImpl wired to this presenter's view.
 */
package com.melsarix.qsc.account.bankcard;

import android.content.Context;

import com.melsarix.qsc.account.bankcard.bank.BankBean;
import com.melsarix.qsc.http.base.BaseSessionHandler;

public class BankSelectPresenter extends BaseSessionHandler implements BankSelectContract {

    /**
     * Built during field initialization, before the constructor sets view; the callback reads
     * presenter.view only when a result arrives.
     */
    private final BankSelectCallback callback = new BankSelectCallbackImpl(this);
    BankcardListView view;
    private BankcardBindPresenter bankLoader;

    public BankSelectPresenter(Context context, BankcardListView view) {
        super(context);
        this.view = view;
        bankLoader = new BankcardBindPresenterImpl(context, callback);
    }

    @Override
    public void bindCard(String bankId, String cardNum) {
        view.showLoading();
        // Binding takes two steps: this starts the countdown and requests a safe code, and
        // queryBank later submits that code.
        bankLoader.startCountdown();
        bankLoader.requestSafeCode(bankId, cardNum);
    }

    @Override
    public void selectBank(BankBean item) {
        bankLoader.setSelectedBank(item);
    }

    @Override
    public void loadBanks() {
        bankLoader.loadBankList();
    }

    @Override
    public void queryBank(String safeCode) {
        view.showLoading();
        bankLoader.confirmBind(safeCode);
    }

    @Override
    public void unregisterEvents() {
        bankLoader.finish();
    }
}
