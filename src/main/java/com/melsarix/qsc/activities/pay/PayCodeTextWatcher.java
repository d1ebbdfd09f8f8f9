package com.melsarix.qsc.activities.pay;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the pay confirm button in step with the code input: it is enabled only while a code is
 * entered.
 */
class PayCodeTextWatcher implements TextWatcher {

    final PayCodeActivity activity;

    PayCodeTextWatcher(PayCodeActivity activity) {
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
