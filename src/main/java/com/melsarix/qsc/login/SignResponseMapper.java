/*
 * Checks a sign-in response, stamps it with the local time and persists its token before passing
 * it on to LoginSubscriber.
 */
package com.melsarix.qsc.login;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.SignResponse;

import rx.functions.Func1;

/** 转换登录响应信息 */
class SignResponseMapper implements Func1 {
    final LoginInteractorImpl interactor;

    SignResponseMapper(LoginInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public Object call(Object o) {
        return mapSignResponse((SignResponse)o);
    }

    public SignResponse mapSignResponse(SignResponse response) {
        // A non-empty error becomes a ServerException, which reaches LoginSubscriber.onError
        // directly because the error handler sits upstream.
        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }
        // Milliseconds since the epoch on the device, taken when the response is mapped on the io
        // thread.
        response.tokenDate = System.currentTimeMillis();
        // NOTE - 保存 token & account
        interactor.saveToken(response);
        return response;
    }
}
