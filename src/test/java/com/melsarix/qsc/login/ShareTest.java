/*
 * Shares one project through `ShareHandler` to four platform codes and checks the parameters each
 * platform received. A counter in the callback records successes, and the test waits until all
 * four have reported. Titles carry a site suffix; Weibo folds the title, suffix and URL into one
 * text, while WeChat gets the URL as a separate field.
 */
package com.melsarix.qsc.login;

import static org.junit.Assert.assertEquals;

import com.melsarix.qsc.AppTest;
import com.melsarix.qsc.Screen;
import com.melsarix.qsc.share.ShareBean;
import com.melsarix.qsc.share.ShareCallback;
import com.melsarix.qsc.share.ShareHandler;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import org.junit.Test;

/** Sharing to the four platforms through ShareHandler, as the project, support and bonus screens do. */
public class ShareTest extends AppTest {

    /**
     * Counts success callbacks; the test waits for it to reach four.
     */
    private int successes;

    @Test
    public void sharesToEachPlatformWithTheSiteSuffix() {
        ShareHandler handler = new ShareHandler(new ShareCallback() {
            @Override
            public void onShareSuccess() {
                successes++;
            }

            @Override
            public void showError(String message) {
            }

            @Override
            public void onShareCancel() {
            }
        });
        String url = server.url() + "project/p-0001";
        // Each code selects a different target platform.
        for (int code : new int[] {0, 1, 2, 4}) {
            handler.share(new ShareBean(code, "老街火锅", "一锅老味道", url, null));
        }
        Screen.waitFor(() -> successes == 4);

        Platform.ShareParams weibo = ShareSDK.getPlatform(SinaWeibo.NAME).getLastShareParams();
        // Weibo gets a single text: the title, the site suffix and then the URL.
        assertEquals("老街火锅 - 示例理财 " + url, weibo.getText());
        assertEquals("老街火锅 - 示例理财", ShareSDK.getPlatform(WechatMoments.NAME).getLastShareParams().getTitle());
        Platform.ShareParams weChat = ShareSDK.getPlatform(Wechat.NAME).getLastShareParams();
        assertEquals("老街火锅 - 示例理财", weChat.getTitle());
        // WeChat keeps the URL as its own field instead of putting it in the text.
        assertEquals(url, weChat.getUrl());
        assertEquals("老街火锅 - 示例理财", ShareSDK.getPlatform(QZone.NAME).getLastShareParams().getTitle());
    }
}
