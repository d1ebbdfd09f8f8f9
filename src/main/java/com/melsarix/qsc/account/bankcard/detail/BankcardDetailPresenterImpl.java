package com.melsarix.qsc.account.bankcard.detail;

import android.content.Context;

import com.melsarix.qsc.account.bankcard.mycard.BankcardPresenterImpl;

/**
 * The detail screen's presenter is the "my card" presenter: it reads the bound card from the
 * account, warns when the balance is positive, unbinds and reports the result. Its view calls
 * reach the detail screen through DetailViewBridge.
 */
public class BankcardDetailPresenterImpl extends BankcardPresenterImpl implements BankcardDetailPresenter {

    public BankcardDetailPresenterImpl(Context context, BankcardDetailView view) {
        super(context, new DetailViewBridge(view));
    }

    @Override
    public void loadDetail() {
        loadBankcard();
    }

    @Override
    public void unbind() {
        onWithdrawClick();
    }

    @Override
    public void confirmUnbind() {
        onCardClick();
    }
}
