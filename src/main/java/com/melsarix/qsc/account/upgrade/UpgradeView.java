/*
 * Callbacks that UpgradePresenterImpl's subscriber uses to report the outcome of a version check,
 * the dialogs to show and the share data to save.
 */
package com.melsarix.qsc.account.upgrade;

import com.melsarix.qsc.realm.ShareRealm;

public interface UpgradeView {

    void showNoUpdate();

    void saveShare(ShareRealm shareRealm);

    void onCheckFailed(String message);

    void showForceDialog(String title,String content);

    void showUpdateDialog(String title,String content);
}
