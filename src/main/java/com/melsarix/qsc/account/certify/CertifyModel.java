/*
 * Contract for sending a user's certification details, with finish able to cancel the request.
 */
package com.melsarix.qsc.account.certify;

import com.melsarix.qsc.http.base.Finishable;

public interface CertifyModel extends Finishable {
    void submitCertify(String name, String id, String investorType);
}
