package com.melsarix.qsc.login;

/**
 * 登录回调
 * <p>
 *     回馈数据处理任务,包括服务器端和本地
 * </p>
 *
 */
public interface LoginCallback {
    /** 登录失败 */
    void onLoginError(String message);
    /** 登录成功 */
    void onLoginCompleted();
}
