/*
 * Defines what the account page's view asks of its presenter: a refresh, one handler per clickable
 * row, and event-bus registration that brackets the fragment's life.
 */
package com.melsarix.qsc.setting;

import com.melsarix.qsc.http.base.SessionHandler;

public interface SettingPresenter extends SessionHandler {
    void refresh();

    void onLoginClick();

    void onBackedProjectsClick();

    void onFavoritesClick();

    void onWalletClick();

    void onTransactionClick();

    void onBonusClick();

    void onSupervisionClick();

    void registerEvents();

    @Override
    void unregisterEvents();
}
