/*
 * Screen callbacks for showing the bound card's details and logos, opening withdraw, and prompting
 * unbind or a no-card hint.
 */
package com.melsarix.qsc.account.bankcard.mycard;

import com.melsarix.qsc.http.base.UserView;

/**
 * 我的银行卡
 */
public interface BankcardView extends UserView {
    void showCardNo(String cardNo);

    void showBankName(String name);

    void showRealName(String name);

    void showLogo(String logo);

    void showBankLogo(int resId);

    void navigateWithdraw();

    void showUnbindConfirm();

    void showCardHint();

}
