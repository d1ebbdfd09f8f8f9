// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (plain stand-in, not the ShareSDK):
// hands out one Platform per name; no network, no client apps.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    private static Context context;

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The platform of that name (SinaWeibo, QZone, Wechat, WechatMoments), else null. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (SinaWeibo.NAME.equals(name)) platform = new SinaWeibo(context);
            else if (QZone.NAME.equals(name)) platform = new QZone(context);
            else if (Wechat.NAME.equals(name)) platform = new Wechat(context);
            else if (WechatMoments.NAME.equals(name)) platform = new WechatMoments(context);
            else return null;
            platforms.put(name, platform);
        }
        return platform;
    }
}
