/*
 * View for the certification screen, adding a call that finishes the screen after success.
 */
package com.melsarix.qsc.account.certify;

import com.melsarix.qsc.http.base.UserView;

public interface CertifyView extends UserView {
    void finishCertify();
}
