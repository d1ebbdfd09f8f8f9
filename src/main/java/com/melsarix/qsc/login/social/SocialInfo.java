package com.melsarix.qsc.login.social;

import com.google.gson.annotations.SerializedName;

/**
 * 第三方账号信息
 * <p>
 *     Built by each platform's SocialAuthListener.buildSocialInfo. It is sent as "social_info" in
 *     the social sign-in (SocialSignPost) and in the phone sign-in that binds the social account
 *     (SignPost); the login screen shows its nickname and avatar.
 * </p>
 */
public class SocialInfo {

    /** 平台：1 新浪微博，20 QZone，21 微信 */
    public int platform;

    @SerializedName("open_id")
    public String openId;

    /** Only WeChat sets it. */
    @SerializedName("union_id")
    public String unionId;

    public String nickname;

    public String avatar;

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        return super.toString() + "[platform: " + platform + ", openId: " + openId + ", unionId: " + unionId
                + ", nickname: " + nickname + ", avatar: " + avatar + "]";
    }
}
