/*
 * Negative-button listener for MainActivity's forced-upgrade dialog. It dismisses the dialog and
 * calls the activity's closeWebView, because that dialog cannot be cancelled any other way.
 */
package com.melsarix.qsc.activities;

import android.content.DialogInterface;

class ExitListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.closeWebView();
    }
}
