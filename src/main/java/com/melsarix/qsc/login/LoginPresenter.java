package com.melsarix.qsc.login;

import com.melsarix.qsc.http.base.SessionHandler;

/**
 * 登录业务接口
 *
 */
public interface LoginPresenter extends SessionHandler {
    /** 发送短信验证码 */
    void sendSafeCode(String phone);
    /** 判断是否倒计时 */
    boolean isCountingDown();
    /** 三方登录 */
    void loginBySocial(int type);
    /** 登录 */
    void login(String phone,String safeCode);
}
