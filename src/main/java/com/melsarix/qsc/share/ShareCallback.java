/*
 * Receives share outcomes from ShareHandler, delivered on the Android main thread.
 */
package com.melsarix.qsc.share;

public interface ShareCallback {

    void onShareSuccess();

    void showError(String message);

    void onShareCancel();
}
