package com.melsarix.qsc.account.bankcard.detail;

import com.melsarix.qsc.http.base.SessionHandler;

/**
 * Actions of the card detail screen. unbind only decides which dialog comes first; confirmUnbind
 * removes the card.
 */
public interface BankcardDetailPresenter extends SessionHandler {

    void loadDetail();

    void unbind();

    void confirmUnbind();
}
