/*
 * Presenter for the bank card page that loads cards through a BankcardPresenterImpl and unbinds
 * through a BankcardUnbindPresenterImpl. It receives both results itself, since it implements both
 * of their callbacks. It keeps the agreement URL from the latest card response and a balance read
 * from the stored account. checkBalance relies on loadBalance having run first, and openAgreement
 * relies on a load having succeeded.
 */
package com.melsarix.qsc.account.bankcard;

import android.content.Context;

import com.melsarix.qsc.http.base.BaseSessionHandler;
import com.melsarix.qsc.http.model.BankcardResponse;
import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;

import io.realm.Realm;

public class BankcardPagePresenter extends BaseSessionHandler implements BankcardUnbindView, BankcardLoadCallback, BankcardPageContract {

    private BankcardUnbindPresenter safeCodePresenter;
    private BankcardPresenter bankcardPresenter;
    private BankcardPageView view;
    /**
     * Stays 0 until loadBalance runs.
     */
    private double balance;
    /**
     * Null until onLoaded stores the URL from a card response.
     */
    private String agreementUrl;

    public BankcardPagePresenter(Context context, BankcardPageView view) {
        super(context);
        this.view = view;
        safeCodePresenter = new BankcardUnbindPresenterImpl(context, this);
        bankcardPresenter = new BankcardPresenterImpl(context, this);
    }

    @Override
    public void refresh() {
        view.showLoading();
        bankcardPresenter.loadCards();
    }

    @Override
    public void lookupBank(String bankId) {
        // Starts an unbind of the card with this id; the result comes back through onUnbindSuccess
        // or showError.
        safeCodePresenter.unbindBankcard(bankId);
    }

    @Override
    public void unregisterEvents() {
        safeCodePresenter.finish();
        bankcardPresenter.finish();
    }

    @Override
    public void loadBalance() {
        Realm realm = getRealm();
        AccountRealm account = RealmConstants.Account.getAccount(realm);

        // The balance is read only when a card is bound; otherwise it is reset to 0.
        if (account.getBankcard() != null) {
            balance = account.getBalance();
        } else {
            balance = 0;
        }

    }

    @Override
    public void checkBalance() {
        // A positive balance leads to withdrawal. Zero, including the no-card case from
        // loadBalance, leads to adding a card.
        if (balance > 0) {
            view.showWithdraw();
        } else {
            view.showAddCard();
        }
    }

    @Override
    public void openAgreement() {
        view.openAgreement(agreementUrl);
    }

    @Override
    public void onUnbindSuccess() {
        view.hideLoading();
        view.showAgreement(agreementUrl);
        view.refreshView();
    }

    @Override
    public void showError(String title, String message) {
        view.hideLoading();
        view.showTitle(title);
        view.showError(message);
    }

    @Override
    public void onLoaded(BankcardResponse response) {
        view.hideLoading();
        // Kept for later openAgreement and onUnbindSuccess calls, which pass it to the view.
        agreementUrl = response.data.url;
        view.showCards(response.data.list);
    }

    @Override
    public void onFailed(String errorMessage) {
        view.hideLoading();
        view.showError(errorMessage);
    }
}
