/*
 * Dialog button listener for MainActivity's optional update dialog. It only dismisses the dialog,
 * so declining changes nothing else.
 */
package com.melsarix.qsc.activities;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
