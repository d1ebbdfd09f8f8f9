/*
 * Last subscriber in the sign-in request. Responses go to the owner's handleSignResponse, and any
 * failure, including a ServerException from the checker, reaches the view as an error message.
 */
package com.melsarix.qsc.login.social;

import com.melsarix.qsc.http.model.SignResponse;

import rx.Subscriber;

final class SignSubscriber extends Subscriber<SignResponse> {

    final SocialAuthListener owner;

    SignSubscriber(SocialAuthListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        this.owner.view.showError(e.getMessage());
    }

    @Override
    public void onNext(SignResponse resp) {
        this.owner.handleSignResponse(resp);
    }
}
