/*
 * Screen contract for account settings. showPasswordState and showCertifyState take string
 * resource ids, and setCertifyEnabled switches whether the certification row accepts taps.
 */
package com.melsarix.qsc.account.settings;

import com.melsarix.qsc.http.base.UserView;
import com.melsarix.qsc.http.model.AccountSinaResponse;

public interface AccountSettingsView extends UserView {
    void showSinaAccount(AccountSinaResponse account);

    void showAddress(String defaultAddress2);

    void setCertifyEnabled(boolean b);

    void showPasswordState(int title);

    void showBankcard();

    void showAvatar(String avatar);

    void showCertifyState(int state);

    void onPasswordChanged();

    void showNickname(String nickname);

    void showLoginPrompt();

    void showPhone(String phone);

    void showBankcardPage(String url);

    void showNicknameDialog(String nickname);

    void openPasswordPage();
}
