/*
 * Declares unbinding a bank card by its id, with cancellation through Finishable.
 */
package com.melsarix.qsc.account.bankcard;

import com.melsarix.qsc.http.base.Finishable;

public interface BankcardUnbindPresenter extends Finishable {

    void unbindBankcard(String bankcardId);
}
