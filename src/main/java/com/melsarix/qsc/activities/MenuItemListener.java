/*
 * Toolbar menu handler for MainActivity that reacts the same way to any item. If the account state
 * in the default Realm says the user must log in, it shows a toast and opens LoginActivity.
 * Otherwise it opens ScanQRCodeActivity.
 */
package com.melsarix.qsc.activities;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.melsarix.qsc.im.group.code.join.ScanQRCodeActivity;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;

class MenuItemListener implements Toolbar.OnMenuItemClickListener {
    final MainActivity activity;

    MenuItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent = new Intent();
        // CLEAR_TOP finishes the activities above the target if the target is already in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (RealmConstants.Account.needLogin(RealmHelper.getDefaultRealm())) {
            activity.showToast("登录后即可使用扫一扫");
            intent.setClass(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            intent.setClass(activity, ScanQRCodeActivity.class);
            activity.startActivity(intent);
        }
        // Returning false reports the click as not consumed.
        return false;
    }
}
