/*
 * Negative-button handler for a BankcardListActivity dialog. A click only dismisses the dialog and
 * leaves the selected card unchanged.
 */
package com.melsarix.qsc.activities.bankcard;

import android.content.DialogInterface;

class ListCancelListener implements DialogInterface.OnClickListener {
    final BankcardListActivity listActivity;

    ListCancelListener(BankcardListActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
