/*
 * Positive-button handler for a BankcardListActivity dialog. It closes the dialog, then passes the
 * card id saved by CardSelectListener to the presenter's lookupBank.
 */
package com.melsarix.qsc.activities.bankcard;

import android.content.DialogInterface;

class ListUnbindConfirmListener implements DialogInterface.OnClickListener {
    final BankcardListActivity listActivity;

    ListUnbindConfirmListener(BankcardListActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        listActivity.presenter.lookupBank(listActivity.selectedCardId);
    }
}
