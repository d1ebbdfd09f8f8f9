package com.melsarix.qsc.login.social;

/**
 * 社交账号登录View 接口
 */
public interface SocialLoginView {
    /**
     * 异步请求登录成功
     */
    void onLoginSuccess();

    /**
     * 异步请求登录失败
     */
    void onLoginFailed();

    /** 显示错误信息 */
    void showError(String msg);

    /** 取消授权 */
    void onCancelled();

    /** 当{@link cn.sharesdk.framework.PlatformActionListener#onComplete(cn.sharesdk.framework.Platform, int, java.util.HashMap)}
     * 执行完成后调用此方法 该方法执行在 UI线程中
     * */
    void onSocialInfoLoaded(SocialInfo info);
}
