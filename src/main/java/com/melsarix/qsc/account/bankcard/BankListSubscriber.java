package com.melsarix.qsc.account.bankcard;

import com.melsarix.qsc.realm.BankRealm;

import java.util.List;

class BankListSubscriber extends rx.r<List<BankRealm>> {

    final BankcardBindPresenterImpl bindPresenter;

    BankListSubscriber(BankcardBindPresenterImpl bindPresenter) {
        this.bindPresenter = bindPresenter;
    }

    @Override
    public void a() {
    }

    /**
     * Only the exception message reaches the view, and it may be null.
     */
    @Override
    public void a(Throwable e) {
        bindPresenter.view.onLoadBanksFailed(e.getMessage());
    }


    /**
     * The conversion also sets the first bank as selected in the presenter.
     */
    @Override
    public void a(List<BankRealm> bankRealms) {
        bindPresenter.view.onBanksLoaded(bindPresenter.toBankBeans(bankRealms));
    }
}
