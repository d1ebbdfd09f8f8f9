/*
 * Receives the RongIM.connect result for ImPresenter: on success it tells the view first and then
 * registers the presenter's listeners, while an incorrect token or an error code is reported
 * through onConnectFailed.
 */
package com.melsarix.qsc.im;

import io.rong.imlib.RongIMClient;

class RongConnectCallback extends RongIMClient.ConnectCallback {

    final ImPresenter presenter;

    RongConnectCallback(ImPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        onConnected((String) o);
    }

    @Override
    public void onTokenIncorrect() {
        presenter.view.onConnectFailed("token incorrect");
    }

    public void onConnected(String s) {
        presenter.view.onConnectSuccess();
        presenter.registerListeners();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        presenter.view.onConnectFailed(errorCode.toString());
    }
}
