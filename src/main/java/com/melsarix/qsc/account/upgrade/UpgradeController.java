/*
 * Actions a host can ask of the upgrade component, on top of its session-handler duties.
 */
package com.melsarix.qsc.account.upgrade;

import com.melsarix.qsc.http.base.SessionHandler;

public interface UpgradeController extends SessionHandler {

    void checkUpdate();

    void downloadUpdate();

    void bindPushAlias();
}
