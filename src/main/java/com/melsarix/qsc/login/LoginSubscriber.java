/*
 * Final subscriber of the sign-in chain: on success it records whether the user is new, hands the
 * response to TokenManager and starts the general-info request; errors go to the presenter.
 */
package com.melsarix.qsc.login;

import com.melsarix.qsc.http.model.SignResponse;
import com.melsarix.qsc.token.TokenManager;

import rx.Subscriber;

/**
 * 登录信息观察者
 *
 */
class LoginSubscriber extends Subscriber<SignResponse> {
    final LoginInteractorImpl interactor;

    LoginSubscriber(LoginInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        interactor.presenter.onLoginError(e.getMessage());
    }

    @Override
    public void onNext(SignResponse signResponse) {
        // Set before loadGeneralInfo, because updateAnalyticsUser reads it to decide on
        // registration analytics.
        interactor.newUser = signResponse.newUser;
        // NOTE - login success
        TokenManager.getInstance().saveSignResponse(signResponse);
        // load general info
        interactor.loadGeneralInfo();
    }
}
