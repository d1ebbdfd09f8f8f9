/*
 * Callbacks an IM connection owner implements to hear connect results, later connection state
 * changes, network loss and forced logout.
 */
package com.melsarix.qsc.im;

public interface ConnectionListener {
    void onConnectSuccess();

    void onConnectFailed(String errorMessage);

    void onConnected();

    void onConnecting();

    void onDisconnected();

    void onNetworkUnavailable();

    void onKickedOffline();

}
