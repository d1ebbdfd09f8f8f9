/*
 * Handles the certify response. It rejects a response whose error field is not empty, and
 * otherwise saves the returned certificate data and emits true.
 */
package com.melsarix.qsc.account.certify;

import android.text.TextUtils;

import com.melsarix.qsc.R;
import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.CertifyResponse;
import com.melsarix.qsc.realm.CertifyRealm;

import rx.functions.Func1;

class CertifyResponseMapper implements Func1 {
    final CertifyModelImpl model;

    CertifyResponseMapper(CertifyModelImpl certifyModel) {
        this.model = certifyModel;
    }

    @Override
    public Object call(Object o) {
        return mapResponse((CertifyResponse) o);
    }

    public Boolean mapResponse(CertifyResponse response) {
        // For a response with an error, the network error string is passed to the failure callback
        // first. The ServerException then carries the server's error text on into the error path.
        if (!TextUtils.isEmpty(response.error)) {
            model.showErrorRes(R.string.certify_error_network);
            throw new ServerException(response.error);
        }
        CertifyRealm realm = response.data;
        // Called even when data is null. saveCertify skips the write in that case, and true is
        // still emitted.
        model.saveCertify(realm);
        return true;
    }

}
