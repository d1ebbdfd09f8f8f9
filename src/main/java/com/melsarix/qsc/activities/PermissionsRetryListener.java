/*
 * Dialog button handler that passes every click, whichever button was pressed, to retryPermissions
 * on the PermissionsActivity it was built with.
 */
package com.melsarix.qsc.activities;

import android.content.DialogInterface;

class PermissionsRetryListener implements DialogInterface.OnClickListener {
    final PermissionsActivity activity;

    PermissionsRetryListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.retryPermissions();
    }
}
