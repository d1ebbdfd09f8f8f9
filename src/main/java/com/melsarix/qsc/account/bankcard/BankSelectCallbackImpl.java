/*
 * Forwards the loader's results to the view held by a BankSelectPresenter, hiding the loading
 * indicator that the presenter's bindCard and queryBank turn on. A bank-list failure is only
 * written to the debug log and never reaches the view. Safe-code and bind failures show only the
 * title on the view; the safe-code message goes to the debug log.
 */
package com.melsarix.qsc.account.bankcard;

import com.melsarix.qsc.account.bankcard.bank.BankBean;
import com.melsarix.qsc.util.AppLogger;

import java.util.List;

class BankSelectCallbackImpl implements BankSelectCallback {

    final BankSelectPresenter presenter;

    BankSelectCallbackImpl(BankSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBanksLoaded(List<BankBean> banks) {
        presenter.view.showBankList(banks);
    }

    @Override
    public void onLoadBanksFailed(String reason) {
        AppLogger.logDebug("load banks failed: " + reason);
    }

    @Override
    public void onSafeCodeFailed(String title, String message) {
        presenter.view.hideLoading();
        presenter.view.showTitle(title);
        AppLogger.logDebug("bankcard---send safe code failed: " + message);
    }

    @Override
    public void onSafeCodeSent() {
        presenter.view.showMessage("验证码发送成功");
        presenter.view.hideLoading();
    }

    @Override
    public void onBindFailed(String title, String message) {
        presenter.view.hideLoading();
        presenter.view.showTitle(title);
    }

    @Override
    public void onBindSuccess() {
        presenter.view.hideLoading();
        presenter.view.showMessage("绑卡成功");
        // After a successful bind and its success message, the view is asked to refresh itself.
        presenter.view.refreshView();
    }

    @Override
    public void onFooterLoaded(BankcardFooterBean data) {
        presenter.view.showFooter(data);
    }
}
