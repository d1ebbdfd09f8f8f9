/*
 * Forwards each checked-button change of the investor-type radio group to
 * CertifySecondActivity.onRadioChecked.
 */
package com.melsarix.qsc.activities.certify;

import android.widget.RadioGroup;

class CertifyRadioChangeListener implements RadioGroup.OnCheckedChangeListener {

    final CertifySecondActivity activity;

    CertifyRadioChangeListener(CertifySecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.onRadioChecked(checkedId);
    }
}
