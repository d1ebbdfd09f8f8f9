/*
 * Marker view type for the send-code host that adds nothing to PayView.
 */
package com.melsarix.qsc.account.balance.recharge.code;

import com.melsarix.qsc.pay.code.PayView;

public interface SendCodeHostView extends PayView {
}
