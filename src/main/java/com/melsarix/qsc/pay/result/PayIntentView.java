/*
 * Hands an incoming Intent to the payment-result presenter.
 */
package com.melsarix.qsc.pay.result;

import android.content.Intent;

import com.melsarix.qsc.http.base.SessionHandler;

public interface PayIntentView extends SessionHandler {

    void onIntent(Intent intent);
}
