/*
 * Drives the withdraw screen: it shows loading and passes the typed amount to a
 * WithdrawPresenterImpl. On the result it either opens the withdraw page and refreshes, or shows
 * the error message as the title. The presenter reports back to whatever getView returns, which is
 * this object.
 */
package com.melsarix.qsc.account.balance.withdraw;

import android.content.Context;

import com.melsarix.qsc.account.balance.BalanceDetailPresenter;
import com.melsarix.qsc.account.balance.BalancePresenter;

public class WithdrawActivity extends BalanceDetailPresenter implements WithdrawView, WithdrawActivityView {
    private WithdrawPresenter presenter;
    private WithdrawHostView host;

    public WithdrawActivity(Context context, WithdrawHostView view) {
        super(context, view);
        this.host = view;
        presenter = new WithdrawPresenterImpl(context, getView());
    }

    @Override
    public void onWithdrawSubmitted(String amount) {
        host.showLoading();
        // setLoading(false) is undone only by onWithdrawError, which sets it back to true; the
        // success path leaves it false.
        host.setLoading(false);
        presenter.submitWithdraw(amount);
    }

    protected WithdrawView getView() {
        return this;
    }

    @Override
    protected BalancePresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void showBalance(double balance) {
        super.showBalance(balance);
    }

    @Override
    public void onWithdrawReady(String url) {
        host.hideLoading();
        host.openWithdrawPage(url);
        host.refreshView();
    }

    @Override
    public void onWithdrawError(String msg) {
        host.hideLoading();
        host.showTitle(msg);
        host.setLoading(true);
    }
}
