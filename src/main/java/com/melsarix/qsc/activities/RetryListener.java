package com.melsarix.qsc.activities;

import android.content.DialogInterface;

class RetryListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RetryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Starts the download directly, with no progress dialog.
        activity.upgradeChecker.downloadUpdate();
    }
}
