package com.melsarix.qsc.login;

import com.melsarix.qsc.http.base.UserView;

/**
 * 登录视图接口
 *
 */
public interface LoginView extends UserView {
    /** 设置登录标题 */
    void setTitle(String title);
    /** 确定 */
    void setConfirmText(String text);
    /** 可用验证 */
    void setSafeCodeEnabled(boolean enabled);
    /** 验证码倒数 */
    void setSafeCodeText(String text);
    /** 用户名设置 */
    void setNickname(String nickname);
    /** 用户头像设置 */
    void setAvatar(String avatar);
    /** 第三方绑定缩放框 */
    void showSocialBindDialog();
}
