/*
 * Screen-side entry points. In BasePayPresenter, onFinish sends a code and showMessage verifies
 * one.
 */
package com.melsarix.qsc.pay.code;

import android.content.Intent;

import com.melsarix.qsc.http.base.SessionHandler;

public interface PayView extends SessionHandler {

    void onIntent(Intent intent);

    void showMessage(String smsCode);

    void onFinish();
}
