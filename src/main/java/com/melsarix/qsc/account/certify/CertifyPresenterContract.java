/*
 * Presenter operations for certification: set the investor type, then submit a name and ID.
 */
package com.melsarix.qsc.account.certify;

import com.melsarix.qsc.http.base.SessionHandler;

public interface CertifyPresenterContract extends SessionHandler {
    void setInvestorType(String investorType);
    void certify(String name, String id);
}
