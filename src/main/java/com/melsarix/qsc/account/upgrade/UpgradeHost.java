/*
 * Screen side of the upgrade flow, which shows forced or optional update dialogs.
 */
package com.melsarix.qsc.account.upgrade;

import com.melsarix.qsc.http.base.UserView;

public interface UpgradeHost extends UserView {

    void showForceDialog(String title, String content);

    void showUpdateDialog(String title, String content);
}
