/*
 * Maps an identity response to its VIP flag. A non-empty error field is thrown as a
 * ServerException, so the failure travels the stream's error path instead of producing a value.
 */
package com.melsarix.qsc.project.support;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.UserIdentityResponse;

import rx.functions.Func1;

class VipFunc implements Func1<UserIdentityResponse, Boolean> {
    final ProjectSupportInteractiveImpl interactive;

    VipFunc(ProjectSupportInteractiveImpl interactive) {
        this.interactive = interactive;
    }

    @Override
    public Boolean call(UserIdentityResponse userIdentityResponse) {
        if (!TextUtils.isEmpty(userIdentityResponse.error)) {
            throw new ServerException(userIdentityResponse.error);
        }
        // Reached only when the error field is null or empty.
        return userIdentityResponse.getData().isVip();
    }
}
