/*
 * Callback used to report the certify request's outcome to the presenter.
 */
package com.melsarix.qsc.account.certify;

public interface CertifyModelCallback {
    void onSuccess();

    void onFailure(String msg);
}
