/*
 * Screen callbacks for payment results: a toast, success, and a retry after failure.
 */
package com.melsarix.qsc.pay.result;

import com.melsarix.qsc.http.base.UserView;

public interface PayResultView extends UserView {

    void showToast(String msg);

    void onPaySuccess();

    void onPayRetry();

}
