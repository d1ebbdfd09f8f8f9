/*
 * Robolectric tests of the payment password pages against the stub server: first-time setup, a
 * mismatched second entry, verification, lockout after five wrong entries, a forgotten password
 * recovered by SMS code, and the manager screen's two entries. Before each test the user signs in
 * as Buyer.PHONE and an Events collector is registered on the default EventBus, so PasswordEvents
 * posted by the page collect in events.list until the collector is unregistered after the test.
 * Passwords.open starts the page with an action, a request code and a title; Buyer.type presses
 * the digits; Passwords.accepted asks the server directly whether a password is valid.
 */
package com.melsarix.qsc.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.melsarix.qsc.AppTest;
import com.melsarix.qsc.R;
import com.melsarix.qsc.Screen;
import com.melsarix.qsc.Session;
import com.melsarix.qsc.account.password.PasswordEvent;
import com.melsarix.qsc.activities.password.PasswordActivity;
import com.melsarix.qsc.activities.password.PasswordCodeActivity;
import com.melsarix.qsc.activities.password.PasswordManagerActivity;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The server field used below comes from AppTest.
 */
public class PasswordTest extends AppTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own empty list.
     */
    private final Passwords.Events events = new Passwords.Events();

    @Before
    public void signIn() {
        // Registered before any page opens, so no event is missed.
        EventBus.getDefault().register(events);
        Session.login(server, Buyer.PHONE);
    }

    @After
    public void unregister() {
        // Unregistering keeps later tests' events out of this collector.
        EventBus.getDefault().unregister(events);
    }

    /**
     * Reads the text of the page's title view.
     */
    private static String title(PasswordActivity page) {
        return ((TextView) page.findViewById(R.id.title)).getText().toString();
    }

    // A first password, entered twice, is stored on the server and flagged locally
    @Test
    public void setPassword() {
        PasswordActivity page = Passwords.open("slide_left_in", 7, R.string.password_setup_first_step);
        assertEquals("请设置6位数字支付密码", title(page));
        // After the first six digits, the title switches to the repeat prompt.
        Buyer.type(page, "112233");
        assertEquals("请再次输入支付密码", title(page));
        Buyer.type(page, "112233");
        Screen.waitFor(page::isFinishing);
        // The event carries the action ("slide_left_in") in its password field and the request
        // code (7).
        PasswordEvent event = events.list.get(0);
        assertEquals("slide_left_in", event.password);
        assertEquals(7, event.requestCode);
        // Checks the local flag through Realm and the server copy through accepted.
        assertTrue(RealmConstants.Account.hasPassword(RealmHelper.getDefaultRealm()));
        assertTrue(Passwords.accepted("112233"));
    }

    // A different second entry starts over and sends nothing
    @Test
    public void differentSecondEntryStartsOver() {
        PasswordActivity page = Passwords.open("slide_left_in", 7, R.string.password_setup_first_step);
        Buyer.type(page, "112233");
        // A mismatched second entry resets the title to the first step and shows a dialog.
        Buyer.type(page, "445566");
        assertEquals("请设置6位数字支付密码", title(page));
        assertTrue(Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("两次输入的密码不一致"));
        assertFalse(page.isFinishing());
        // The server accepts neither password, so nothing was stored.
        assertFalse(Passwords.accepted("112233"));
        assertFalse(Passwords.accepted("445566"));
    }

    // The right password passes the check and reports back with the request code
    @Test
    public void verifyPassword() {
        // set posts its own event with request code -1, so the list is cleared and index 0 becomes
        // this test's event.
        Passwords.set("112233");
        events.list.clear();
        PasswordActivity page = Passwords.open("auth", 104, R.string.password_auth_title);
        assertEquals("请输入支付密码", title(page));
        // The toolbar shows the text passed as the toolbarTitle extra.
        assertEquals("支付密码", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        Buyer.type(page, "112233");
        Screen.waitFor(page::isFinishing);
        assertEquals("auth", events.list.get(0).password);
        assertEquals(104, events.list.get(0).requestCode);
    }

    // Five wrong entries lock the page for five minutes; while locked nothing is checked
    @Test
    public void fiveWrongEntriesLockForFiveMinutes() {
        Passwords.set("112233");
        events.list.clear();
        PasswordActivity page = Passwords.open("auth", 103, R.string.password_auth_title);
        // left runs from 4 down to 1: wrong entry n shows 5 - n remaining tries, so the first
        // wrong entry shows 4.
        for (int left = 4; left >= 1; left--) {
            Buyer.type(page, "000000");
            String shown = "支付密码错误，还可以输入" + left + "次";
            // Polls until the latest dialog contains exactly the message for this count.
            Screen.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(shown));
        }
        // The fifth wrong entry locks the page: its title changes and the password_lock preference
        // becomes true.
        Buyer.type(page, "000000");
        Screen.waitFor(() -> title(page).equals("密码已锁定，请5分钟后再试"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertTrue(prefs.getBoolean("password_lock", false));

        // A new page reads the lock from preferences and shows the locked title when it opens.
        PasswordActivity again = Passwords.open("auth", 103, R.string.password_auth_title);
        assertTrue(title(again).startsWith("密码已锁定"));
        // While locked, even the right password posts no event and leaves the page open after
        // advancing by 1000.
        Buyer.type(again, "112233");
        Screen.advance(1000);
        assertTrue(events.list.isEmpty());
        assertFalse(again.isFinishing());

        // five minutes later: the lock runs on System.currentTimeMillis, which Robolectric's clock does
        // not move for app code, so the stored start is moved back instead
        prefs.edit().putLong("password_lock_time_start",
                prefs.getLong("password_lock_time_start", 0) - 5 * 60 * 1000 - 1000).commit();
        // With the start moved back five minutes and one second, the lock has expired when this
        // page opens.
        PasswordActivity later = Passwords.open("auth", 103, R.string.password_auth_title);
        assertEquals("请输入支付密码", title(later));
        // The default is true, so false proves the flag was written back as false, not just
        // removed.
        assertFalse(prefs.getBoolean("password_lock", true));
        Buyer.type(later, "112233");
        Screen.waitFor(later::isFinishing);
        assertEquals("auth", events.list.get(0).password);
    }

    // Forgot password: SMS code, then a new password entered twice replaces the old one
    @Test
    public void forgotPassword() {
        Passwords.set("112233");
        PasswordActivity auth = Passwords.open("auth", 103, R.string.password_auth_title);
        // The forget link finishes the verification page and starts the code page with action
        // "update".
        auth.findViewById(R.id.forgetView).performClick();
        assertTrue(auth.isFinishing());
        PasswordCodeActivity code = Screen.next(auth);
        assertEquals("update", code.getIntent().getAction());
        assertEquals("找回支付密码", ((Toolbar) code.findViewById(R.id.toolbar)).getTitle().toString());

        ((EditText) code.findViewById(R.id.phoneInput)).setText(Buyer.PHONE);
        // The earlier code, possibly null, is saved so the wait can detect a newly sent one.
        String before = server.lastSmsCode(Buyer.PHONE);
        code.findViewById(R.id.send).performClick();
        Screen.waitFor(() -> server.lastSmsCode(Buyer.PHONE) != null && !server.lastSmsCode(Buyer.PHONE).equals(before));
        ((EditText) code.findViewById(R.id.codeInput)).setText(server.lastSmsCode(Buyer.PHONE));
        // Confirming opens the update page, which carries the code as an extra.
        code.findViewById(R.id.confirm).performClick();

        PasswordActivity update = Screen.next(code);
        assertEquals("update", update.getIntent().getAction());
        assertEquals(server.lastSmsCode(Buyer.PHONE), update.getIntent().getStringExtra("code"));
        Buyer.type(update, "778899");
        Buyer.type(update, "778899");
        Screen.waitFor(update::isFinishing);
        // The new password is accepted and the old one is rejected.
        assertTrue(Passwords.accepted("778899"));
        assertFalse(Passwords.accepted("112233"));
    }

    // The manager's two entries open the code page with their titles
    @Test
    public void passwordManager() {
        // The manager screen is built directly, without an intent.
        PasswordManagerActivity manager = Robolectric.buildActivity(PasswordManagerActivity.class).setup().get();
        // Both entries open the code page with action "update" and differ only in toolbar title.
        manager.findViewById(R.id.updateView).performClick();
        PasswordCodeActivity update = Screen.next(manager);
        assertEquals("update", update.getIntent().getAction());
        assertEquals("修改支付密码", ((Toolbar) update.findViewById(R.id.toolbar)).getTitle().toString());

        manager.findViewById(R.id.forgetView).performClick();
        PasswordCodeActivity find = Screen.next(manager);
        assertEquals("update", find.getIntent().getAction());
        assertEquals("找回支付密码", ((Toolbar) find.findViewById(R.id.toolbar)).getTitle().toString());
        // The manager stays open after starting both pages.
        assertFalse(manager.isFinishing());
    }
}
