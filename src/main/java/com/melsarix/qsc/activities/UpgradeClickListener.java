package com.melsarix.qsc.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class UpgradeClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final ProgressDialog progressDialog;

    UpgradeClickListener(MainActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The progress dialog only appears after the download has been started.
        dialog.dismiss();
        activity.upgradeChecker.downloadUpdate();
        progressDialog.show();
    }
}
