/*
 * Code-sending view that is also told which project and order were paid.
 */
package com.melsarix.qsc.project.support.pay;

import com.melsarix.qsc.pay.code.CodeSendView;

public interface PayCodeView extends CodeSendView {
    void onPaySuccess(String projectUuid, String orderId);
}
