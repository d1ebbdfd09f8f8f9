package com.melsarix.qsc.login;

import com.melsarix.qsc.http.base.Finishable;
import com.melsarix.qsc.login.social.SocialInfo;

/**
 * 登录数据层接口
 * <p>
 *     执行数据交互任务,包括服务器端和本地
 * </p>
 *
 */
public interface LoginInteractor extends Finishable {
    /** 设置第三方认证信息 */
    void setSocialInfo(SocialInfo socialInfo);

    /** 手机号码合法性检测 */
    boolean isPhoneValid(String phone);
    /** 登录 */
    void login(String phone, String safeCode);
    /** 获取用户基本信息 */
    void loadGeneralInfo();
}
