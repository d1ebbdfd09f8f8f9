/*
 * Receives the mapped bank list on the main thread and hands the presenter's view either converted
 * bank beans or the failure message.
 */
package com.melsarix.qsc.account.bankcard;

import com.melsarix.qsc.realm.BankRealm;

import java.util.List;

class BankListSubscriber extends rx.Subscriber<List<BankRealm>> {

    final BankcardBindPresenterImpl bindPresenter;

    BankListSubscriber(BankcardBindPresenterImpl bindPresenter) {
        this.bindPresenter = bindPresenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // loadBankList adds no error mapping, so a network failure or ServerException reaches here
        // with its own message.
        bindPresenter.view.onLoadBanksFailed(e.getMessage());
    }


    @Override
    public void onNext(List<BankRealm> bankRealms) {
        bindPresenter.view.onBanksLoaded(bindPresenter.toBankBeans(bankRealms));
    }
}
