package com.melsarix.qsc.account.balance.recharge.code;

import com.melsarix.qsc.pay.code.LoadingView;

public interface SendCodeActivityView extends LoadingView {
    /**
     * Called after verification succeeds, before events are unregistered.
     */
    void onCodeSent(int orderId);
}
