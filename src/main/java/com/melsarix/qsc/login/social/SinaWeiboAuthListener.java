/*
 * Builds the Weibo login profile from the user id, name and icon that ShareSDK keeps in the
 * platform's database. The raw callback map is not read here, although the base class still sends
 * that map to the server.
 */
package com.melsarix.qsc.login.social;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

import java.util.HashMap;

/**
 * 新浪微博授权回调
 */
public class SinaWeiboAuthListener extends SocialAuthListener {

    @Override
    protected SocialInfo buildSocialInfo(Platform platform, HashMap<String, Object> res) {
        PlatformDb db = platform.getDb();
        String openId = db.getUserId();
        String nickname = db.getUserName();
        String avatar = db.getUserIcon();
        SocialInfo info = new SocialInfo();
        info.setAvatar(avatar);
        info.setNickname(nickname);
        // 1 is the same index that the presenter's login switch uses for Weibo.
        info.setPlatform(1);
        info.setOpenId(openId);
        return info;
    }

    public SinaWeiboAuthListener(Context context, SocialLoginView view) {
        super(context, view);
    }
}
