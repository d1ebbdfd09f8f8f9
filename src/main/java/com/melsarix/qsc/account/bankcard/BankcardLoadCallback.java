/*
 * Receives a bank card load's checked response or its error message.
 */
package com.melsarix.qsc.account.bankcard;

import com.melsarix.qsc.http.model.BankcardResponse;

public interface BankcardLoadCallback {

    void onLoaded(BankcardResponse response);

    void onFailed(String errorMessage);
}
