/*
 * Turns a general-info response into a success flag: a non-empty error field becomes a
 * ServerException, otherwise the interactor stores the account data, updates analytics and sets
 * the push alias.
 */
package com.melsarix.qsc.login;

import android.text.TextUtils;

import com.melsarix.qsc.http.exception.ServerException;
import com.melsarix.qsc.http.model.GeneralInfoResponse;

import rx.functions.Func1;

/** 转换用户基本信息 */
class GeneralInfoMapper implements Func1 {
    final LoginInteractorImpl interactor;

    GeneralInfoMapper(LoginInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public Object call(Object o) {
        return mapGeneralInfo((GeneralInfoResponse) o);
    }

    public Boolean mapGeneralInfo(GeneralInfoResponse response) {
        if (!TextUtils.isEmpty(response.error)) {
            throw new ServerException(response.error);
        }
        // These run on the io scheduler before the result reaches the main thread, and any
        // exception they throw is routed to GeneralInfoErrorHandler.
        interactor.saveAccountInfo(response);
        interactor.updateAnalyticsUser(response);
        interactor.setJPushAlias(response);
        return true;
    }
}
