/*
 * Payment code screen contract: a LoadingView that is also told when payment succeeds.
 */
package com.melsarix.qsc.project.support.pay;

import com.melsarix.qsc.pay.code.LoadingView;

public interface PayCodeActivityView extends LoadingView {
    void onPaySuccess(String projectUuid, String orderId);
}
