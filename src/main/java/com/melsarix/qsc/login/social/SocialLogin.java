package com.melsarix.qsc.login.social;

import com.melsarix.qsc.http.base.Finishable;

/**
 * 社交网络登录接口
 */
public interface SocialLogin extends Finishable {

    /**
     * 开始授权
     * @param socialIndex 社交类型：1 新浪微博，20 QZone，21 微信
     */
    void login(int socialIndex);
}
