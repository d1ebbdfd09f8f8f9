/*
 * Final subscriber of the general-info chain, run on the main thread: a value reports login
 * completion to the presenter, and an error passes its message to onLoginError.
 */
package com.melsarix.qsc.login;

import rx.Subscriber;

/**
 * 用户基本信息观察者
 * <p>
 *     通知登录成功
 * </p>
 */
class GeneralInfoSubscriber extends Subscriber<Boolean> {
    final LoginInteractorImpl interactor;

    GeneralInfoSubscriber(LoginInteractorImpl interactor) {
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
    public void onNext(Boolean success) {
        interactor.presenter.onLoginCompleted();
    }
}
