/*
 * Rx action that takes each emitted Rong connection status and passes it unchanged to
 * ImPresenter.handleConnectionStatus, which decides what the change means.
 */
package com.melsarix.qsc.im;

import io.rong.imlib.RongIMClient;

import rx.functions.Action1;

class ConnectionStatusAction implements Action1 {

    final ImPresenter presenter;

    ConnectionStatusAction(ImPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        // The cast assumes only ConnectionStatus values are emitted; any other type throws
        // ClassCastException here.
        onConnectionStatus(((RongIMClient.ConnectionStatusListener.ConnectionStatus) o));
    }

    public void onConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        presenter.handleConnectionStatus(status);
    }
}
