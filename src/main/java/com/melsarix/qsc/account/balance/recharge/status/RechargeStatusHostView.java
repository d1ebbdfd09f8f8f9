/*
 * Marker view type for the status host that adds nothing to PayIntentView.
 */
package com.melsarix.qsc.account.balance.recharge.status;

import com.melsarix.qsc.pay.result.PayIntentView;

public interface RechargeStatusHostView extends PayIntentView {
}
