package com.melsarix.qsc.pay.result;

/**
 * 状态请求结果
 */
public interface CountdownView {

    // 状态检查失败或超时
    void showError(String error);

    // 倒计时更新
    void showCountdown(long count);
}
