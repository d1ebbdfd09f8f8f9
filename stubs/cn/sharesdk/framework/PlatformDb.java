// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (plain stand-in, not the ShareSDK):
// the platform account, a stable made-up user derived from the platform name.
package cn.sharesdk.framework;

import java.util.Locale;

public class PlatformDb {
    private final String platformName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getUserId() { return platformName.toLowerCase(Locale.US) + "-openid-0001"; }

    public String getUserName() { return platformName + "用户"; }

    public String getUserIcon() { return "http://localhost/sharesdk/" + platformName.toLowerCase(Locale.US) + "/avatar.png"; }
}
