/*
 * Drives the second tab's chat groups end to end against the stub server. Each test signs in
 * through `ImFlow.connect` as either the manager or a new user, then finds a group row in the
 * partner, consult or project list and checks both the screen and the server's record of
 * membership. The project case goes through a picker dialog of that project's groups. The last
 * test holds the groups request on a test scheduler across an activity recreate and checks that
 * its late reply raises no uncaught exception.
 */
package com.melsarix.qsc.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.melsarix.qsc.AppTest;
import com.melsarix.qsc.R;
import com.melsarix.qsc.Screen;
import com.melsarix.qsc.activities.MainActivity;
import com.melsarix.qsc.im.group.type.common.consult.ConsultFragment;
import com.melsarix.qsc.im.group.type.common.partner.PartnerFragment;
import com.melsarix.qsc.im.group.type.project.GroupTypeProjectFragment;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;

import io.realm.Realm;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Tab 2: connecting chat, the partner, consult and project group lists. */
public class ImGroupsTest extends AppTest {

    @Test
    public void signingInFromTheGroupTabConnectsChatAsTheAppUser() {
        // Connecting must leave the IM client connected, and three user ids must agree: the one
        // `ImFlow` reports, the IM client's and the one stored in the account.
        ImFlow.connect(server, ImFlow.MANAGER);
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED,
                RongIMClient.getInstance().getCurrentConnectionStatus());
        assertEquals("u-staff", ImFlow.uuid());
        assertEquals("u-staff", RongIMClient.getInstance().getCurrentUserId());
        // The realm is closed after reading so the account lookup leaves no open instance behind.
        Realm realm = RealmHelper.getDefaultRealm();
        assertEquals("u-staff", RealmConstants.Account.getAccount(realm).getImUser().getUuid());
        realm.close();
    }

    @Test
    public void partnerGroupOpensItsChatForAMember() {
        MainActivity main = ImFlow.connect(server, ImFlow.MANAGER);
        RecyclerView list = ImFlow.list(main, PartnerFragment.class);
        // The row must show both its member count and its joined state before it is clicked.
        assertTrue(Screen.texts(ImFlow.row(list, "老街火锅股东群")).containsAll(java.util.Arrays.asList("3/200人", "已加入")));
        ImFlow.row(list, "老街火锅股东群").performClick();
        ImFlow.chat(main, "1001");
    }

    @Test
    public void partnerGroupRefusesAUserWithoutAPaidOrder() {
        MainActivity main = ImFlow.connect(server, ImFlow.NEW_USER);
        RecyclerView list = ImFlow.list(main, PartnerFragment.class);
        assertTrue(Screen.texts(ImFlow.row(list, "老街火锅股东群")).contains("加入"));
        ImFlow.row(list, "老街火锅股东群").performClick();
        // A user without the right gets only a dialog: no activity starts, and the server still
        // lists the user as not joined to group 1001.
        Screen.waitFor(() -> ImFlow.dialog().contains("无加入股东群的权限"));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(ImFlow.group(server, 1001).get("joined").getAsBoolean());
    }

    @Test
    public void consultGroupJoinsAndOpensItsChat() {
        MainActivity main = ImFlow.connect(server, ImFlow.NEW_USER);
        ImFlow.consultChat(main);
        RecyclerView list = ImFlow.list(main, ConsultFragment.class);
        // The member count is awaited because it changes only once the join reaches the server and
        // the list refreshes.
        Screen.waitFor(() -> Screen.texts(ImFlow.row(list, "老街火锅咨询群")).contains("5/500人"));
        assertTrue(Screen.texts(ImFlow.row(list, "老街火锅咨询群")).contains("已加入"));
        assertTrue(ImFlow.group(server, 1002).get("joined").getAsBoolean());
    }

    @Test
    public void projectGroupIsChosenInADialog() {
        MainActivity main = ImFlow.connect(server, ImFlow.MANAGER);
        // Opens the third group type, the per-project list, before looking for the project row.
        main.findViewById(R.id.groupThird).performClick();
        RecyclerView projects = ImFlow.list(main, GroupTypeProjectFragment.class);
        ImFlow.row(projects, "老街火锅旗舰店").performClick();
        Screen.waitFor(() -> ImFlow.dialog().contains("老街火锅咨询群"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must list every group of the project with its member count before one is
        // picked.
        assertTrue(ImFlow.dialog().containsAll(java.util.Arrays.asList("老街火锅股东群", "3/200人", "4/500人")));
        ((LinearLayout) dialog.findViewById(R.id.group_select_list)).getChildAt(0).performClick();
        ImFlow.chat(main, "1001");
    }

    @Test
    public void projectGroupsArrivingAfterTheScreenIsGoneAreDropped() {
        MainActivity main = ImFlow.connect(server, ImFlow.MANAGER);
        main.findViewById(R.id.groupThird).performClick();
        View row = ImFlow.row(ImFlow.list(main, GroupTypeProjectFragment.class), "老街火锅旗舰店");
        // the groups request is held until the screen is recreated; its late reply must not crash the app
        TestScheduler io = new TestScheduler();
        // Every IO-scheduled request now waits on `io` until `triggerActions`, so the reply can be
        // released after the screen has been recreated.
        RxJavaHooks.setOnIOScheduler(s -> io);
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Exceptions that would otherwise reach the thread's handler are collected here so they
        // can be asserted on instead of ending the run.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            row.performClick();
            main.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            // The held groups reply is released only now, after the old fragment is gone, and the
            // looper is idled again so any work it posts runs.
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The hooks and the original handler are restored even if a step throws, so later
            // tests use the real IO scheduler.
            RxJavaHooks.reset();
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertEquals(Collections.emptyList(), crashes);
    }
}
