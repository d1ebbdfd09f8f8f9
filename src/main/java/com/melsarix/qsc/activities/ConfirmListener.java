/*
 * Dialog button listener for AccountEditorActivity. It dismisses the dialog and then opens the
 * activity's password page, so the dialog is gone before navigation starts.
 */
package com.melsarix.qsc.activities;

import android.content.DialogInterface;

class ConfirmListener implements DialogInterface.OnClickListener {
    final AccountEditorActivity activity;

    ConfirmListener(AccountEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openPasswordPage();
    }
}
