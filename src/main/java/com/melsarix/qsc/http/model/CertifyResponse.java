package com.melsarix.qsc.http.model;

import com.melsarix.qsc.realm.CertifyRealm;

/**
 * data is the stored certification record.
 */
public class CertifyResponse extends JsonBase {

    public CertifyRealm data;

}
