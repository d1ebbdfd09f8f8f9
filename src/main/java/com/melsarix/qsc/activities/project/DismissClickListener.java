/*
 * Dialog button handler that only dismisses the dialog; ProjectSupportActivity uses it for the
 * recharge prompt's ignore button.
 */
package com.melsarix.qsc.activities.project;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final ProjectSupportActivity activity;

    DismissClickListener(ProjectSupportActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
