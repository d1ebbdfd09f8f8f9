/*
 * Map step in the sign-in chain. A server response that carries error text becomes a thrown
 * ServerException, so the chain ends in SignSubscriber.onError instead of onNext.
 */
package com.melsarix.qsc.login.social;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.SignResponse;

import rx.functions.Func1;

final class SignResponseChecker implements Func1<SignResponse, SignResponse> {

    final SocialAuthListener owner;

    SignResponseChecker(SocialAuthListener owner) {
        this.owner = owner;
    }

    @Override
    public SignResponse call(SignResponse signResponse) {
        return checkError(signResponse);
    }

    public SignResponse checkError(SignResponse response) {
        // A null or empty error field counts as success, and the same response object passes
        // through unchanged.
        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }
        return response;
    }
}
