/*
 * Lists what the account page presenter can do to its screen: draw the signed-in or signed-out
 * header pieces and open each destination screen, on top of UserView.
 */
package com.melsarix.qsc.setting;

import com.melsarix.qsc.http.base.UserView;
import com.melsarix.qsc.realm.UserRealm;

public interface SettingView extends UserView {
    void showLogin(boolean show);

    void showUser(UserRealm user);

    void showVip(boolean show);

    void setBankcardEnabled(boolean enabled);

    void showCounts(int backCounts, int followCounts);

    void showBalance(double amount);

    void openAccountEditor();

    void openLogin();

    void openBackedProjects();

    void openFavorites();

    void openWallet();

    void openTransactions();

    void openBonus();

    void openSupervision();
}
