package com.melsarix.qsc.account.bankcard.detail;

import com.melsarix.qsc.http.base.UserView;

/**
 * The card detail screen: the bound card's fields and the two unbind dialogs.
 */
public interface BankcardDetailView extends UserView {

    void showNumber(String text);

    void showBank(String text);

    void showNickname(String text);

    void showLogo(String url);

    /**
     * Receives a drawable id, or -1 when the bank has no mapped logo.
     */
    void showLogoBackground(int resource);

    /**
     * Shown instead of the confirmation while the wallet still holds money.
     */
    void showUnbindWarning();

    void showUnbindConfirm();

    void openUnbindSuccess();
}
