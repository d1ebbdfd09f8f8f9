/*
 * Lists what the project support screen calls on its presenter. It extends SessionHandler and
 * redeclares unregisterEvents, which ProjectSupportPresenterImpl uses to leave the EventBus it
 * joined in onStart.
 */
package com.melsarix.qsc.project.support;

import android.content.Intent;

import com.melsarix.qsc.http.base.SessionHandler;
import com.melsarix.qsc.realm.InvestRealm;

public interface ProjectSupportPresenter extends SessionHandler {
    void bindInvest(InvestRealm invest);

    void handleIntent(Intent intent);

    double getTotal();

    void onStart();

    void loadBalance();

    void loadVipStatus();

    void openAddressSelect();

    void setLoading(boolean isLoading);

    void refreshIfNeeded();

    void release();

    void resetState();

    @Override
    void unregisterEvents();
}
