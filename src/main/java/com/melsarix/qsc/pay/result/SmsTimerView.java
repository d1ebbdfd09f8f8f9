/*
 * Starts status polling and the countdown; finish stops both.
 */
package com.melsarix.qsc.pay.result;

import com.melsarix.qsc.http.base.Finishable;

public interface SmsTimerView extends Finishable {

    // 开始轮询状态
    void startTimeout();

    // 开启倒计时
    void startCountdown();

}
