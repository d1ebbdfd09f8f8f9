/*
 * Another negative-button handler for BankcardListActivity dialogs. It closes the dialog without
 * calling the presenter or changing the selection.
 */
package com.melsarix.qsc.activities.bankcard;

import android.content.DialogInterface;

class ListDismissListener implements DialogInterface.OnClickListener {
    final BankcardListActivity listActivity;

    ListDismissListener(BankcardListActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
