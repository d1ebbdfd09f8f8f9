package com.melsarix.qsc.account.balance.recharge.code;

import com.melsarix.qsc.pay.code.LoadingView;

public interface SendCodeActivityView extends LoadingView {
    /**
     * Called after verification succeeds, before the screen closes.
     */
    void onCodeSent(int orderId);
}
