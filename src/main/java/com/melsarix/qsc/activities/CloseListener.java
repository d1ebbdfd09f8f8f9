/*
 * Dialog button listener for AccountEditorActivity that only dismisses its dialog and takes no
 * other action on the activity.
 */
package com.melsarix.qsc.activities;

import android.content.DialogInterface;

class CloseListener implements DialogInterface.OnClickListener {
    final AccountEditorActivity activity;

    CloseListener(AccountEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
