/*
 * Update check and download operations that can be cancelled through finish.
 */
package com.melsarix.qsc.account.upgrade;

import com.melsarix.qsc.http.base.Finishable;

public interface UpgradePresenter extends Finishable {

    void checkUpdate();

    void downloadUpdate();
}
