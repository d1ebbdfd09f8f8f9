/*
 * These tests cover ProjectDetailActivity and the screens it leads to. detail(uuid) starts the
 * activity with the same uuid extra a list row passes, then waits until support is enabled and the
 * favorite count is no longer "0", which the tests take as the server's data having arrived. Some
 * tests log in, some also certify, and some do neither, to check which gate each action hits. The
 * actions covered are following, sharing to each platform, joining a project group, opening the
 * agreement PDF, and the close link in CommonWebViewActivity. tip() and started() read the latest
 * dialog's texts and take the next started intent.
 */
package com.melsarix.qsc.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.joanzapata.pdfview.PDFView;
import com.melsarix.qsc.AppTest;
import com.melsarix.qsc.R;
import com.melsarix.qsc.Screen;
import com.melsarix.qsc.activities.CommonWebViewActivity;
import com.melsarix.qsc.activities.LoginActivity;
import com.melsarix.qsc.activities.RadarHelpActivity;
import com.melsarix.qsc.activities.certify.CertifyFirstActivity;
import com.melsarix.qsc.activities.file.FileListActivity;
import com.melsarix.qsc.activities.file.PdfViewActivity;
import com.melsarix.qsc.activities.project.ProjectDetailActivity;
import com.melsarix.qsc.activities.project.ProjectDetailDescriptionActivity;
import com.melsarix.qsc.activities.project.ProjectProtocolActivity;
import com.melsarix.qsc.im.common.project.GroupSelectDialog;
import com.melsarix.stubserver.StubServer;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Project detail and what it leads to: follow, radar, description, share, groups, agreement; web pages. */
public class ProjectDetailTest extends AppTest {

    /**
     * Used as the login phone by every test that signs in.
     */
    private static final String PHONE = "13912345678";

    /** The detail screen as a list row opens it, once the server's project and risks are shown. */
    private ProjectDetailActivity detail(String uuid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class).putExtra("uuid", uuid);
        ProjectDetailActivity a = Robolectric.buildActivity(ProjectDetailActivity.class, intent).setup().get();
        // Both conditions must hold together. An enabled button alone could appear before the
        // follow count has loaded.
        Screen.waitFor(() -> a.findViewById(R.id.support).isEnabled() && !"0".equals(text(a, R.id.favorite)));
        return a;
    }

    private void signInCertified() {
        Ui.login(server, PHONE);
        Ui.certify();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.list);
    }

    private static String tip() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Joins every text in the latest dialog with "|". A dialog with a single message therefore
        // compares directly with that message, and with no dialog the result is null.
        return d == null ? null : String.join("|", Screen.texts(d.getWindow().getDecorView()));
    }

    private static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Returns null when nothing was started, so a click that opens no screen fails the
        // equality check instead of throwing.
        return next == null ? null : next.getComponent().getClassName();
    }

    private String follows(String uuid) throws Exception {
        // The server's follow state for the current user, checked below for "follow":true or
        // "follow":false.
        return Ui.api(server.url(), "GET", "users/projects/favorites/" + uuid, null);
    }

    @Test
    public void detailShowsProjectTiersAndRiskRadarWithItsHelp() {
        ProjectDetailActivity a = detail("p-0001");
        assertEquals("老街火锅旗舰店", ((CollapsingToolbarLayout) a.findViewById(R.id.collapsingToolbarLayout)).getTitle());
        assertEquals("120", text(a, R.id.favorite));
        RecyclerView list = list(a);
        // header, group members, two tiers, radar
        assertEquals(5, list.getAdapter().getItemCount());
        View header = Ui.row(list, 0);
        assertEquals("老街火锅旗舰店", text(header, R.id.title));
        assertEquals("成都", text(header, R.id.location));
        // Row 1 holds the group members, so row 2 is the first tier.
        assertTrue(text(Ui.row(list, 2), R.id.goods).contains("火锅代金券500元"));

        View radar = Ui.row(list, 4);
        assertTrue(radar.findViewById(R.id.radarView) != null);
        radar.findViewById(R.id.radarHelp).performClick();
        RadarHelpActivity help = Screen.next(a);
        WebView page = (WebView) ((ViewGroup) help.findViewById(R.id.content_container)).getChildAt(0);
        // The radar help page loads the server's risk URL in the WebView placed in
        // content_container.
        assertEquals(server.url() + "risk", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void storedProjectShowsAndSharesWhileTheServerIsDown() {
        signInCertified();
        // This first visit, made while the server answers, leaves a copy of the project for the
        // offline visit below.
        detail("p-0004");
        StubServer dead = StubServer.start(0);
        dead.stop();
        System.setProperty("qsc.api.url", dead.url());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class).putExtra("uuid", "p-0004");
        // Nothing is awaited here, because no server reply will come; the title and header row
        // must come from the stored project.
        ProjectDetailActivity a = Robolectric.buildActivity(ProjectDetailActivity.class, intent).setup().get();
        assertEquals("西湖精品民宿", ((CollapsingToolbarLayout) a.findViewById(R.id.collapsingToolbarLayout)).getTitle());
        assertEquals("西湖精品民宿", text(Ui.row(list(a), 0), R.id.title));
        a.findViewById(R.id.share).performClick();
        ((BottomSheetLayout) a.findViewById(R.id.bottomsheet)).getSheetView().findViewById(R.id.wechatView).performClick();
        // Sharing to WeChat works offline, and the shared title begins with the stored title.
        assertTrue(ShareSDK.getPlatform(Wechat.NAME).getLastShareParams().getTitle().startsWith("西湖精品民宿"));
    }

    @Test
    public void actionsAskForLoginThenForCertification() {
        ProjectDetailActivity a = detail("p-0001");
        View header = Ui.row(list(a), 0);
        View join = Ui.row(list(a), 1).findViewById(R.id.project_linear_join);
        for (View v : new View[] {a.findViewById(R.id.favorite), a.findViewById(R.id.share), a.findViewById(R.id.support),
                header.findViewById(R.id.viewDetail), join}) {
            // Logged out, each of the five actions, including the join row, opens LoginActivity.
            v.performClick();
            assertEquals(LoginActivity.class.getName(), started(a));
        }
        // No gated click may leave a dialog showing, such as the group picker.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Ui.login(server, PHONE);
        // Logged in but not certified, these four actions lead to CertifyFirstActivity. The join
        // row is left out of this round.
        for (View v : new View[] {a.findViewById(R.id.favorite), a.findViewById(R.id.share), a.findViewById(R.id.support),
                header.findViewById(R.id.viewDetail)}) {
            v.performClick();
            assertEquals(CertifyFirstActivity.class.getName(), started(a));
        }
        // The share click must not have opened the sheet while certification is still missing.
        assertFalse(((BottomSheetLayout) a.findViewById(R.id.bottomsheet)).isSheetShowing());
    }

    @Test
    public void followAndUnfollowChangeTheCount() throws Exception {
        signInCertified();
        ProjectDetailActivity a = detail("p-0001");
        a.findViewById(R.id.favorite).performClick();
        // The count goes from the 120 shown at load to 121, and back down after unfollowing.
        Screen.waitFor(() -> "121".equals(text(a, R.id.favorite)));
        assertEquals("关注成功", tip());
        assertTrue(follows("p-0001").contains("\"follow\":true"));

        a.findViewById(R.id.favorite).performClick();
        Screen.waitFor(() -> "120".equals(text(a, R.id.favorite)));
        assertEquals("取消关注成功", tip());
        assertTrue(follows("p-0001").contains("\"follow\":false"));
    }

    @Test
    public void viewDetailOpensTheDescriptionPageWhoseFollowNeedsNoGate() throws Exception {
        signInCertified();
        ProjectDetailActivity a = detail("p-0001");
        Ui.row(list(a), 0).findViewById(R.id.viewDetail).performClick();
        ProjectDetailDescriptionActivity d = Screen.next(a);
        // The description page loads the server's page/detail/ URL for the project.
        assertEquals(server.url() + "page/detail/p-0001", shadowOf((WebView) d.findViewById(R.id.webView)).getLastLoadedUrl());

        // The follow button here starts from the same 120 and rises in the same way.
        assertEquals("120", text(d, R.id.favorite));
        d.findViewById(R.id.favorite).performClick();
        Screen.waitFor(() -> "121".equals(text(d, R.id.favorite)));
        assertTrue(follows("p-0001").contains("\"follow\":true"));
    }

    @Test
    public void shareSheetSendsTheProjectToEachPlatform() {
        signInCertified();
        ProjectDetailActivity a = detail("p-0001");
        BottomSheetLayout sheet = (BottomSheetLayout) a.findViewById(R.id.bottomsheet);
        // Pairs each view in the share sheet with the ShareSDK platform it should reach. qqView
        // maps to QZone.
        Object[][] targets = {{R.id.wechatView, Wechat.NAME}, {R.id.wechatMomentView, WechatMoments.NAME},
                {R.id.qqView, QZone.NAME}, {R.id.weiboView, SinaWeibo.NAME}};
        for (Object[] t : targets) {
            a.findViewById(R.id.share).performClick();
            assertTrue(sheet.isSheetShowing());
            sheet.getSheetView().findViewById((Integer) t[0]).performClick();
            // Picking a platform closes the sheet, so the next round has to open it again with
            // share.
            assertFalse(sheet.isSheetShowing());
            Platform.ShareParams p = ShareSDK.getPlatform((String) t[1]).getLastShareParams();
            assertTrue(p.getTitle().startsWith("老街火锅旗舰店"));
            // The link may sit in either the URL or the text, so both are joined before the check.
            assertTrue((p.getUrl() + " " + p.getText()).contains(server.url() + "page/share/p-0001"));
            Screen.waitFor(() -> "分享成功".equals(tip()));
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void joinRowSharesTheProjectIntoAGroupAndOpensItsChat() throws Exception {
        // Logged in only. Per the previous test, the join row leads to LoginActivity only when
        // logged out.
        Ui.login(server, PHONE);
        // a project without group members has no join row: header, its tiers, radar
        ProjectDetailActivity none = detail("p-0002");
        // p-0002 has no group members, so row 1 is a tier and has no join view.
        assertNull(Ui.row(list(none), 1).findViewById(R.id.project_linear_join));

        ProjectDetailActivity a = detail("p-0001");
        Ui.row(list(a), 1).findViewById(R.id.project_linear_join).performClick();
        // Waits until the latest dialog is a GroupSelectDialog that is showing.
        Screen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GroupSelectDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) dialog.findViewById(R.id.group_select_list);
        assertEquals("老街火锅股东群", text(rows.getChildAt(0), R.id.group_select_name));

        // the partner group takes backers only
        rows.getChildAt(0).performClick();
        // Choosing the first group gives a permission toast and starts no chat.
        Screen.waitFor(() -> "无加入股东群的权限".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());

        rows.getChildAt(1).performClick();
        // peek leaves the intent queued, so the get below still returns it.
        Screen.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("rong", chat.getData().getScheme());
        // The chat opens through ACTION_VIEW on a rong URI whose targetId query names group 1002.
        assertEquals("1002", chat.getData().getQueryParameter("targetId"));
        // The server confirms the join, and the last message in that group's conversation is a
        // rich message titled with the project.
        assertTrue(Ui.api(server.url(), "GET", "im/groups/1002", null).contains("\"joined\":true"));
        List<Message> sent = RongIMClient.getInstance().getMessages(Conversation.ConversationType.GROUP, "1002");
        assertTrue(((RichContentMessage) sent.get(sent.size() - 1).getContent()).getTitle().contains("老街火锅旗舰店"));
    }

    @Test
    public void agreementDownloadsAndOpensAsPdf() {
        detail("p-0001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailDescriptionActivity.class).putExtra("uuid", "p-0001");
        ProjectDetailDescriptionActivity d = Robolectric.buildActivity(ProjectDetailDescriptionActivity.class, intent).setup().get();
        // The agreement is reached from the description screen's action_protocol menu item.
        shadowOf(d).clickMenuItem(R.id.action_protocol);
        ProjectProtocolActivity protocol = Screen.next(d);
        Button confirm = (Button) protocol.findViewById(R.id.confirm);
        String view = protocol.getString(R.string.project_protocol_view);
        // The button is expected to show the view label straight away, with no download click
        // before it as in the supervision report flow.
        Screen.waitFor(() -> confirm.isEnabled() && view.equals(confirm.getText().toString()));

        confirm.performClick();
        FileListActivity files = Screen.next(protocol);
        RecyclerView list = list(files);
        Screen.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View file = Ui.row(list, 0);
        assertTrue(Screen.texts(file).contains("agreement-p-0001.pdf"));
        file.performClick();
        PdfViewActivity pdf = Screen.next(files);
        PDFView pages = (PDFView) pdf.findViewById(R.id.pdfView);
        // The PDF viewer must finish loading a one-page document.
        Screen.waitFor(() -> pages.getPageCount() == 1);
    }

    @Test
    public void killWebviewLinkClosesAWebPageWithOk() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra("url", server.url() + "page/share/app").putExtra("title", "示例理财");
        CommonWebViewActivity w = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        WebView page = (WebView) ((ViewGroup) w.findViewById(R.id.content_container)).getChildAt(0);
        assertEquals(server.url() + "page/share/app", shadowOf(page).getLastLoadedUrl());
        // An ordinary server page is not intercepted, so the activity keeps running.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.url() + "page/detail/p-0001"));
        assertFalse(w.isFinishing());
        // The qst-invest kill-webview link is intercepted, which finishes the activity with
        // RESULT_OK.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "qst-invest://x/kill-webview"));
        assertTrue(w.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
    }
}
