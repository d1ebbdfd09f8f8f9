/*
 * Robolectric tests of group chat 1002, run through ImFlow's sign-in and consult-tab steps against
 * the stub server. Incoming traffic is simulated by handing messages for the group to RongIMClient
 * through deliver, and the tests wait for their rows to show. Results are checked in three places:
 * preference files read by pref, RongIMClient and RongIM state, and what the stub server returns
 * through ImFlow.api. Each test builds its own main or chat screen, so the tests share no state of
 * their own.
 */
package com.melsarix.qsc.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarix.library.widget.indicator.DotIndicatorView;
import com.melsarix.qsc.AppTest;
import com.melsarix.qsc.R;
import com.melsarix.qsc.Screen;
import com.melsarix.qsc.Session;
import com.melsarix.qsc.activities.MainActivity;
import com.melsarix.qsc.activities.im.ConversationActivity;
import com.melsarix.qsc.activities.im.ImManagerActivity;
import com.melsarix.qsc.activities.im.ImMemberActivity;
import com.melsarix.qsc.im.common.utilview.SwitchView;
import com.melsarix.qsc.im.group.code.share.ShareQRCodeActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A group chat (1002, 老街火锅咨询群): messages, photos, the group's manager screen, its QR code, the unread dot. */
public class ImChatTest extends AppTest {

    /**
     * Builds a message for group 1002 with the given sender and hands it to the client; the tests
     * then wait for it as an arriving message.
     */
    private static void deliver(String from, io.rong.imlib.model.MessageContent content) {
        Message m = Message.obtain("1002", Conversation.ConversationType.GROUP, content);
        m.setSenderUserId(from);
        RongIMClient.getInstance().deliverMessage(m);
    }

    /**
     * A mute change is an information notice whose extra carries the flag as JSON. For example,
     * mute(true) sends 群已禁言 with extra {"banned":true}. It has no sender.
     */
    private static void mute(boolean banned) {
        InformationNotificationMessage notice = InformationNotificationMessage.obtain(banned ? "群已禁言" : "已解除禁言");
        notice.setExtra("{\"banned\":" + banned + "}");
        deliver(null, notice);
    }

    /**
     * Reads a string from a preference file whose name equals its key, e.g. pref("groupId1002")
     * reads key groupId1002 from file groupId1002. It gives null when nothing is stored.
     */
    private static String pref(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).getString(name, null);
    }

    /**
     * Signs in as the manager and opens the group's chat screen.
     */
    private ConversationActivity managerChat() {
        return ImFlow.consultChat(ImFlow.connect(server, ImFlow.MANAGER)).get();
    }

    @Test
    public void textIsSentUnderTheUsersName() {
        ConversationActivity chat = managerChat();
        // The chat title shows the group's name.
        assertTrue(Screen.texts(chat).contains("老街火锅咨询群"));
        // GET …/users/rank: the manager's rank 2 is kept
        Screen.waitFor(() -> chat.getSharedPreferences("rank", Context.MODE_PRIVATE).getBoolean("rank", false));
        ImFlow.send(chat, "你好");
        // A sent message shows under the manager's display name.
        Screen.waitFor(() -> ImFlow.rows(chat).contains("项目经理小王: 你好"));
        // The input box is cleared after sending.
        assertEquals("", ((EditText) chat.getWindow().getDecorView().findViewWithTag("rong_input")).getText().toString());
    }

    @Test
    public void aStoredSessionConnectsWhenTheAppStartsAgain() {
        ImFlow.connect(server, ImFlow.MANAGER);
        // the process starts again with the login kept: QscApplication's RongIM.init, nothing connected
        RongIM.init(RuntimeEnvironment.getApplication());
        // A fresh main screen; the chat overlay must hide without signing in again, using the kept
        // session.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab2).performClick();
        Screen.waitFor(() -> main.findViewById(R.id.group_unavailable_view).getVisibility() == View.GONE);
        ConversationActivity chat = ImFlow.consultChat(main).get();
        ImFlow.send(chat, "你好");
        Screen.waitFor(() -> ImFlow.rows(chat).contains("项目经理小王: 你好"));
    }

    @Test
    public void aMuteNoticeBlocksMembersButNotTheManager() {
        // A new user is an ordinary member, not the manager.
        MainActivity main = ImFlow.connect(server, ImFlow.NEW_USER);
        ConversationActivity chat = ImFlow.consultChat(main).get();
        mute(true);
        Screen.waitFor(() -> ImFlow.rows(chat).contains("群已禁言"));
        // The ban is kept per group as "1"; unmuting stores "0".
        assertEquals("1", pref("groupId1002"));
        ImFlow.send(chat, "在吗");
        // While muted, the member's message is not shown.
        assertFalse(ImFlow.rows(chat).contains("用户2222: 在吗"));
        mute(false);
        Screen.waitFor(() -> "0".equals(pref("groupId1002")));
        ImFlow.send(chat, "在吗");
        Screen.waitFor(() -> ImFlow.rows(chat).contains("用户2222: 在吗"));

        // Switches to the manager's account on the same main screen and waits for the client to
        // change user.
        Session.login(server, ImFlow.MANAGER);
        Screen.waitFor(() -> "u-staff".equals(RongIMClient.getInstance().getCurrentUserId()));
        ConversationActivity managers = ImFlow.consultChat(main).get();
        // The manager's rank must load first, because the manager is exempt from the mute.
        Screen.waitFor(() -> managers.getSharedPreferences("rank", Context.MODE_PRIVATE).getBoolean("rank", false));
        mute(true);
        Screen.waitFor(() -> "1".equals(pref("groupId1002")));
        ImFlow.send(managers, "请大家注意");
        Screen.waitFor(() -> ImFlow.rows(managers).contains("项目经理小王: 请大家注意"));
    }

    @Test
    public void incomingMessageShowsTheSendersNickname() {
        ConversationActivity chat = managerChat();
        deliver("u-0101", TextMessage.obtain("hi"));
        // The sender id u-0101 is shown by its nickname, 老张.
        Screen.waitFor(() -> ImFlow.rows(chat).contains("老张: hi"));
        // the avatar goes to the kit with the name (it draws it beside the message)
        assertEquals(server.url() + "img/avatar-u-0101.png",
                RongIM.getInstance().getUserInfo("u-0101").getPortraitUri().toString());
    }

    @Test
    @Config(shadows = FileImageDecoder.class)
    public void tappedImageOpensThePhotoWhichCanBeSaved() {
        ConversationActivity chat = managerChat();
        Uri remote = Uri.parse(server.url() + "img/chat-1.png");
        Uri thumbnail = Uri.parse(server.url() + "img/chat-1-thumb.png");
        ImageMessage image = ImageMessage.obtain(thumbnail, null);
        // The remote address is set apart from the thumbnail, and both reach the photo screen.
        image.setRemoteUri(remote);
        deliver("u-0101", image);
        Screen.waitFor(() -> ImFlow.rows(chat).contains("老张: [图片]"));
        View row = null;
        // Finds the touchable text row of the image message; if several match, the last one is
        // kept.
        for (View v : chat.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "老张: [图片]".equals(((TextView) v).getText().toString())) {
                row = v;
            }
        }
        row.performClick();
        PhotoActivity photo = Screen.next(chat);
        // The photo screen receives the full image as photo and the small one as thumbnail.
        assertEquals(remote, photo.getIntent().getParcelableExtra("photo"));
        assertEquals(thumbnail, photo.getIntent().getParcelableExtra("thumbnail"));
        // The photo fragment's root view is itself the ImageView, which is filled once the image
        // loads.
        ImageView shown = (ImageView) photo.getSupportFragmentManager().findFragmentById(R.id.photo_fragment).getView();
        Screen.waitFor(() -> shown.getDrawable() != null);

        ImFlow.menu(photo, "保存");
        assertTrue(ImFlow.dialog().contains("保存成功"));
        // Saving must broadcast a media-scan request for a file: URI of the saved image.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertTrue(sent.stream().anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())
                && "file".equals(i.getData().getScheme())));
    }

    @Test
    public void groupInfoShowsTheMemberCountAndMembers() {
        ImManagerActivity info = ImFlow.manager(managerChat());
        // The group's member count is 4.
        assertEquals("4人", ((TextView) info.findViewById(R.id.group_count)).getText().toString());
        RecyclerView strip = (RecyclerView) info.findViewById(R.id.im_manager_recyclerView);
        ImFlow.layout(strip);
        // The strip holds the 管理 entry followed by the four members.
        assertTrue(Screen.texts(strip).containsAll(Arrays.asList("管理", "项目经理小王", "老张", "李姐", "阿杰")));
    }

    @Test
    public void doNotDisturbIsKeptPerGroup() {
        ConversationActivity chat = managerChat();
        ImManagerActivity info = ImFlow.manager(chat);
        // Turning on do-not-disturb stores "on" for the group and sets the client's notification
        // status for 1002.
        info.findViewById(R.id.group_switch).performClick();
        Screen.waitFor(() -> "on".equals(pref("switchView1002")));
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, RongIMClient.getInstance()
                .getConversationNotificationStatus(Conversation.ConversationType.GROUP, "1002"));
        // A newly opened manager screen shows the switch on, so the setting outlasts the screen.
        assertTrue(((SwitchView) ImFlow.manager(chat).findViewById(R.id.group_switch)).isOpened());
    }

    @Test
    public void leavingTheGroupClosesItsScreens() {
        ConversationActivity chat = managerChat();
        ImManagerActivity info = ImFlow.manager(chat);
        // Leaving finishes both the chat and its manager screen, and the server then reports the
        // group as not joined.
        info.findViewById(R.id.exitgroup).performClick();
        Screen.waitFor(chat::isFinishing);
        assertTrue(info.isFinishing());
        assertFalse(ImFlow.group(server, 1002).get("joined").getAsBoolean());
    }

    @Test
    public void managerRemovesAMember() {
        ImManagerActivity info = ImFlow.manager(managerChat());
        RecyclerView strip = (RecyclerView) info.findViewById(R.id.im_manager_recyclerView);
        // The 管理 entry at the head of the strip opens the member screen.
        View header = ImFlow.row(strip, "管理");
        // it reacts once the user's rank (2) has loaded
        Screen.waitFor(() -> {
            header.performClick();
            // Clicks are repeated until one starts an activity. peek leaves the intent in place
            // for Screen.next.
            return shadowOf(info).peekNextStartedActivity() != null;
        });
        ImMemberActivity members = Screen.next(info);
        RecyclerView list = (RecyclerView) members.findViewById(R.id.list);
        // The member list holds the four members.
        Screen.waitFor(() -> list.getAdapter().getItemCount() == 4);

        // 删除 shows the remove buttons on member rows.
        ImFlow.menu(members, "删除");
        View row = ImFlow.row(list, "老张");
        row.findViewById(R.id.member_remove).performClick();
        // Removing 老张 (u-0101) is done once the server's member list no longer contains that id;
        // the list then drops to 3.
        Screen.waitFor(() -> !ImFlow.api(server, "im/groups/1002/users").contains("u-0101"));
        assertEquals(3, list.getAdapter().getItemCount());
        // The manager's own row has no remove button.
        assertEquals(View.GONE, ImFlow.row(list, "项目经理小王").findViewById(R.id.member_remove).getVisibility());

        // 完成 closes both the member screen and the manager screen behind it.
        ImFlow.menu(members, "完成");
        assertTrue(members.isFinishing());
        assertTrue(info.isFinishing());
    }

    @Test
    public void qrCodeCarriesTheGroupsShareLink() throws Exception {
        ImManagerActivity info = ImFlow.manager(managerChat());
        info.findViewById(R.id.group_qrcode).performClick();
        ShareQRCodeActivity share = Screen.next(info);
        // The share screen names the group.
        assertTrue(Screen.texts(share).contains("老街火锅咨询群"));
        BitmapDrawable code = (BitmapDrawable) ((ImageView) share.findViewById(R.id.qrcode_image)).getDrawable();
        // The QR bitmap is read back with zxing and must hold the share link for group_id=1002.
        assertEquals("https://api.fundshare.example/share?group_id=1002",
                ImFlow.decode(code.getBitmap()));
    }

    @Test
    public void unreadDotShowsOnMessagesUntilTheChatCloses() {
        MainActivity main = ImFlow.connect(server, ImFlow.MANAGER);
        DotIndicatorView tab2 = (DotIndicatorView) main.findViewById(R.id.tab2);
        ActivityController<ConversationActivity> chat = ImFlow.consultChat(main);
        // The dot starts off after signing in.
        assertFalse(tab2.isDotShown());
        deliver("u-0101", TextMessage.obtain("hi"));
        // A message that arrives while the chat screen is open still lights the tab's dot.
        Screen.waitFor(tab2::isDotShown);
        // Taking the chat screen down to destroyed clears the dot.
        chat.pause().stop().destroy();
        Screen.waitFor(() -> !tab2.isDotShown());
    }
}
