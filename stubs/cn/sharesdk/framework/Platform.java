// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (plain stand-in, not the ShareSDK):
// share(params) and showUser(account) always succeed, reporting onComplete to the
// PlatformActionListener on the main looper. showUser's result map carries the PlatformDb user
// under the keys openid, unionid, nickname and headimgurl (as WeChat's does).
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db;
    private PlatformActionListener listener;
    private ShareParams lastShareParams;

    protected Platform(Context context, String name) {
        this.db = new PlatformDb(name);
    }

    public PlatformDb getDb() { return db; }

    public void setPlatformActionListener(PlatformActionListener listener) { this.listener = listener; }

    public void SSOSetting(boolean disable) { }

    /** What the last share() was asked to share. */
    public ShareParams getLastShareParams() { return lastShareParams; }

    public void share(ShareParams params) {
        lastShareParams = params;
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    public void showUser(String account) {
        HashMap<String, Object> res = new HashMap<>();
        res.put("openid", db.getUserId());
        res.put("unionid", db.getUserId());
        res.put("nickname", db.getUserName());
        res.put("headimgurl", db.getUserIcon());
        complete(ACTION_USER_INFOR, res);
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onComplete(this, action, res));
    }

    public static class ShareParams {
        private String title, text, url;

        public void setTitle(String title) { this.title = title; }

        public String getTitle() { return title; }

        public void setTitleUrl(String titleUrl) { }

        public void setText(String text) { this.text = text; }

        public String getText() { return text; }

        public void setImageUrl(String imageUrl) { }

        public void setUrl(String url) { this.url = url; }

        public String getUrl() { return url; }

        public void setSite(String site) { }

        public void setSiteUrl(String siteUrl) { }

        public void setShareType(int shareType) { }
    }
}
