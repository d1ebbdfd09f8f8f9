package com.melsarix.qsc.pay.code;

import com.melsarix.qsc.http.base.Finishable;

/**
 * 发送Code
 */
public interface CodePresenterContract extends Finishable {

    // 发送验证码
    void sendCode();

    // 验证验证码
    void verifyCode(String code);

    // 开启倒计时
    void startCountdown();

}
