/*
 * Builds the WeChat login profile straight from the callback map, reading unionid, openid,
 * nickname and headimgurl. Of the three listeners here, it is the only one that sets a union id.
 */
package com.melsarix.qsc.login.social;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

/**
 * 微信授权回调
 */
public class WeChatAuthListener extends SocialAuthListener {

    @Override
    protected SocialInfo buildSocialInfo(Platform platform, HashMap<String, Object> res) {
        // A missing key yields null, while a value that is not a String throws ClassCastException.
        String unionId = (String) res.get("unionid");
        String openId = (String) res.get("openid");
        String nickname = (String) res.get("nickname");
        String avatar = (String) res.get("headimgurl");
        SocialInfo info = new SocialInfo();
        info.setAvatar(avatar);
        info.setNickname(nickname);
        // 21 is the same index that the presenter's login switch uses for WeChat.
        info.setPlatform(21);
        info.setOpenId(openId);
        info.setUnionId(unionId);
        return info;
    }

    public WeChatAuthListener(Context context, SocialLoginView view) {
        super(context, view);
    }
}
