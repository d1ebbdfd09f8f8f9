/*
 * Turns each BankcardView call from the "my card" presenter into one call on the detail screen's
 * BankcardDetailView. Card fields, loading, messages and titles pass through with their arguments
 * unchanged; only the method names differ. The presenter alone decides when and in what order
 * these calls come, and the bridge keeps no state beyond the target view.
 */
package com.melsarix.qsc.account.bankcard.detail;

import com.melsarix.qsc.account.bankcard.mycard.BankcardView;

/**
 * Passes the "my card" presenter's view calls to the detail screen under the screen's names.
 */
class DetailViewBridge implements BankcardView {

    /**
     * Every forwarded call lands on this one screen, fixed for the bridge's lifetime.
     */
    final BankcardDetailView view;

    DetailViewBridge(BankcardDetailView view) {
        this.view = view;
    }

    @Override
    public void showCardNo(String cardNo) {
        view.showNumber(cardNo);
    }

    @Override
    public void showBankName(String name) {
        view.showBank(name);
    }

    @Override
    public void showRealName(String name) {
        // The presenter's real-name value fills the screen's nickname field.
        view.showNickname(name);
    }

    @Override
    public void showLogo(String logo) {
        view.showLogo(logo);
    }

    @Override
    public void showBankLogo(int resId) {
        // The id is passed on as is, so -1 reaches the screen and it must handle the no-logo case
        // itself.
        view.showLogoBackground(resId);
    }

    /**
     * Balance above zero: the warning that offers to withdraw first.
     */
    @Override
    public void navigateWithdraw() {
        view.showUnbindWarning();
    }

    /**
     * No balance: the confirmation that unbinds.
     */
    @Override
    public void showUnbindConfirm() {
        view.showUnbindConfirm();
    }

    /**
     * The card is unbound.
     */
    @Override
    public void showCardHint() {
        view.openUnbindSuccess();
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void showAlert(String msg) {
        view.showAlert(msg);
    }

    @Override
    public void showTitle(String msg) {
        view.showTitle(msg);
    }

    @Override
    public void showMessage(int stringId) {
        view.showMessage(stringId);
    }

    @Override
    public void showTitle(int stringId) {
        view.showTitle(stringId);
    }

    @Override
    public void refreshView() {
        view.refreshView();
    }
}
