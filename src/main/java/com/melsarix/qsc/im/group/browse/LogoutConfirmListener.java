/*
 * Confirming the kicked-offline dialog returns the screen to the login-required panel through the
 * fragment's presenter.
 */
package com.melsarix.qsc.im.group.browse;

import android.content.DialogInterface;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final GroupBrowseFragment fragment;

    LogoutConfirmListener(GroupBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.presenter.showLoginRequired();
    }
}
