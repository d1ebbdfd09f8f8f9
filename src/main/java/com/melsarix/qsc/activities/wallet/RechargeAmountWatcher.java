package com.melsarix.qsc.activities.wallet;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the recharge confirm button in step with the amount input: it is enabled only while an
 * amount is entered.
 */
class RechargeAmountWatcher implements TextWatcher {

    final WalletRechargeActivity activity;

    RechargeAmountWatcher(WalletRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.confirmButton.setEnabled(s.length() > 0);
    }
}
