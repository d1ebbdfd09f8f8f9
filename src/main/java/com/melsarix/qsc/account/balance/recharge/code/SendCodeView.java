/*
 * View for the send-code flow, which is told the id once verification completes.
 */
package com.melsarix.qsc.account.balance.recharge.code;

import com.melsarix.qsc.pay.code.CodeSendView;

public interface SendCodeView extends CodeSendView {
    void onCodeSent(int orderId);

}
