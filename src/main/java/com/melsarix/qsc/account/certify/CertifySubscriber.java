/*
 * Receives the final result of the certify request on the main thread and converts it into success
 * or failure calls on the model's callback.
 */
package com.melsarix.qsc.account.certify;

import android.text.TextUtils;

import com.melsarix.qsc.R;

import rx.Subscriber;

class CertifySubscriber extends Subscriber<Boolean> {
    final CertifyModelImpl model;

    CertifySubscriber(CertifyModelImpl certifyModel) {
        model = certifyModel;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // An error with a null or empty message shows the generic network error string. Otherwise
        // the error's own message is shown.
        if (TextUtils.isEmpty(e.getMessage())) {
            model.showErrorRes(R.string.certify_error_network);
        } else {
            model.showError(e.getMessage());
        }
    }

    @Override
    public void onNext(Boolean result) {
        model.view.onSuccess();
    }
}
