/*
 * Loads the user's bank cards; finish cancels loads still in progress.
 */
package com.melsarix.qsc.account.bankcard;

import com.melsarix.qsc.http.base.Finishable;

public interface BankcardPresenter extends Finishable {
    void loadCards();
}
