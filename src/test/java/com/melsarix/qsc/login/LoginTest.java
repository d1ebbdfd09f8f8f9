/*
 * Exercises login and session handling against the stub server. Phone login types a number, asks
 * for an SMS code, reads back the code the server issued and submits it; social login goes through
 * a phone-binding step on first use and signs in directly afterwards. Results are read from the
 * account stored in the default realm, from the push alias and from which activity starts next.
 * Further tests cover an expired access token being refreshed, a kick-offline event that logs the
 * user out behind a dialog, and actions that send a logged-out user to the login screen.
 */
package com.melsarix.qsc.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsarix.qsc.AppTest;
import com.melsarix.qsc.R;
import com.melsarix.qsc.Screen;
import com.melsarix.qsc.Session;
import com.melsarix.qsc.activities.LoginActivity;
import com.melsarix.qsc.activities.MainActivity;
import com.melsarix.qsc.activities.certify.CertifyFirstActivity;
import com.melsarix.qsc.activities.wallet.WalletActivity;
import com.melsarix.qsc.realm.TokenRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;

import cn.jpush.android.api.JPushInterface;

import io.realm.Realm;
import io.rong.imlib.RongIMClient;


import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login and session: phone and social sign-in, binding, token refresh, forced logout, the login gate. */
public class LoginTest extends AppTest {

    /**
     * A well-formed mobile number that the stub server issues codes for.
     */
    private static final String PHONE = "13912345678";

    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Phone, send code, the code the server issued, login. */
    private void signIn(LoginActivity login, String phone) {
        type(login, R.id.phoneNumberInput, phone);
        login.findViewById(R.id.safeCodeSend).performClick();
        // The code is read from the server only after it records one for this phone, so the login
        // never submits a null code.
        Screen.waitFor(() -> server.lastSmsCode(phone) != null);
        type(login, R.id.safeCodeInput, server.lastSmsCode(phone));
        login.findViewById(R.id.login).performClick();
    }

    /** The text of the last tip (TipDialog) shown. */
    private static String tip() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown yet, otherwise the text of its standard
        // message view.
        return d == null ? null : ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static String title(LoginActivity login) {
        return ((Toolbar) login.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /**
     * Opens a realm only for the check and closes it in `finally`, even if the lookup throws.
     */
    private static boolean needLogin() {
        Realm realm = RealmHelper.getDefaultRealm();
        try {
            return RealmConstants.Account.needLogin(realm);
        } finally {
            realm.close();
        }
    }

    private static String userPhone() {
        Realm realm = RealmHelper.getDefaultRealm();
        try {
            return RealmConstants.Account.getUser(realm).getPhone();
        } finally {
            realm.close();
        }
    }

    @Test
    public void phoneAndSmsCodeSignIn() {
        LoginActivity login = open();
        TextView send = (TextView) login.findViewById(R.id.safeCodeSend);
        type(login, R.id.phoneNumberInput, PHONE);
        send.performClick();
        // Waits both for the server to issue the code and for the send button's label to turn into
        // countdown digits.
        Screen.waitFor(() -> server.lastSmsCode(PHONE) != null && send.getText().toString().matches("\\d+"));
        int left = Integer.parseInt(send.getText().toString());
        // The countdown starts from at most 60 and may have fallen by at most 10 by the time it is
        // read.
        assertTrue("countdown " + left, left > 50 && left <= 60);
        assertFalse(send.isEnabled());

        type(login, R.id.safeCodeInput, server.lastSmsCode(PHONE));
        login.findViewById(R.id.login).performClick();
        Screen.waitFor(login::isFinishing);

        assertFalse(needLogin());
        assertEquals(PHONE, userPhone());
        // A successful login also sets the push alias to the user's phone.
        assertEquals(PHONE, JPushInterface.getAlias());
        // a new user is not certified yet
        assertEquals(CertifyFirstActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void invalidPhoneAndWrongCodeAreRefused() {
        LoginActivity login = open();
        type(login, R.id.phoneNumberInput, "12345");
        login.findViewById(R.id.safeCodeSend).performClick();
        // An invalid phone is refused on the device, so the server never issues a code for it.
        assertEquals(login.getString(R.string.account_phone_number_wrong), tip());
        assertNull(server.lastSmsCode("12345"));

        type(login, R.id.safeCodeInput, "123456");
        login.findViewById(R.id.login).performClick();
        // Submitting a code does not get past the phone check either.
        assertEquals("请输入正确的手机号", tip());

        type(login, R.id.phoneNumberInput, PHONE);
        login.findViewById(R.id.safeCodeSend).performClick();
        Screen.waitFor(() -> server.lastSmsCode(PHONE) != null);
        // Chooses a code that differs from the issued one, so the server must reject it.
        type(login, R.id.safeCodeInput, server.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login).performClick();
        Screen.waitFor(() -> "验证码错误".equals(tip()));
        // A rejected code leaves the user logged out and the login screen open.
        assertTrue(needLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void firstSocialLoginBindsAPhoneThenSignsInDirectly() {
        LoginActivity login = open();
        // A first social login with no bound phone turns the screen into the binding form, with
        // its own title, button text, tip and the social nickname.
        login.findViewById(R.id.weiboView).performClick();
        Screen.waitFor(() -> title(login).equals("绑定手机号"));
        assertEquals("确定", ((TextView) login.findViewById(R.id.login)).getText().toString());
        assertEquals("第三方账号首次登录需绑定手机号", tip());
        assertEquals("SinaWeibo用户", ((TextView) login.findViewById(R.id.name)).getText().toString());
        assertTrue(needLogin());

        signIn(login, PHONE); // carries the social info
        Screen.waitFor(login::isFinishing);
        // The nickname from the social account is kept on the user created by binding.
        assertEquals("SinaWeibo用户", RealmConstants.Account.getUser(RealmHelper.getDefaultRealm()).getNickname());

        // After logging out, the same social account is bound, so its login finishes the screen
        // without asking for a phone.
        new com.melsarix.qsc.http.base.BaseSessionHandler(login).logout();
        assertTrue(needLogin());
        LoginActivity again = open();
        again.findViewById(R.id.weiboView).performClick();
        Screen.waitFor(again::isFinishing);
        assertFalse(needLogin());
        assertEquals(PHONE, userPhone());
    }

    @Test
    public void weChatLoginNeedsWeChatInstalled() {
        LoginActivity login = open();
        login.findViewById(R.id.wechatView).performClick();
        Screen.waitFor(() -> true);
        // With no WeChat package installed, only a toast is shown and the screen stays on plain
        // login.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals("登录", title(login));

        // Registers a package with WeChat's package name so the install check passes on the second
        // tap.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(login.getPackageManager()).installPackage(weChat);
        login.findViewById(R.id.wechatView).performClick();
        Screen.waitFor(() -> title(login).equals("绑定手机号")); // the server was asked
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheCallRetried() throws Exception {
        // Starts from a real session and then overwrites only the stored access token, leaving the
        // refresh credentials intact.
        Session.login(server, PHONE);
        Realm realm = RealmHelper.getDefaultRealm();
        realm.beginTransaction();
        RealmConstants.Account.getAccount(realm).getToken().setAccessToken("bogus");
        realm.commitTransaction();
        realm.close();

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // the wallet call answered 401 and the token was refreshed
        Screen.waitFor(() -> !"bogus".equals(RealmConstants.Account.getAccessToken(RealmHelper.getDefaultRealm())));
        // The retried wallet call must still fill in the balance after the refresh.
        Screen.waitFor(() -> "0.00".equals(((TextView) wallet.findViewById(R.id.amount)).getText().toString()));
        String token = RealmConstants.Account.getAccessToken(RealmHelper.getDefaultRealm());
        assertFalse(needLogin());
        // The refreshed token is sent directly to the server to check that it is accepted.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "settings/info").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void loggedInElsewhereLogsOutWithADialogLeadingToLogin() throws Exception {
        // Starts logged out, so the group tab shows an overlay asking for login until login
        // succeeds.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab2).performClick();
        View overlay = main.findViewById(R.id.group_unavailable_view);
        assertTrue(Screen.texts(overlay).contains("聊天功能需要登录"));
        main.findViewById(R.id.unavailable_view_login).performClick();
        LoginActivity login = Screen.next(main);
        signIn(login, PHONE);
        Screen.waitFor(login::isFinishing);
        // LoginEvent: the group screen fetches its IM token and connects
        Screen.waitFor(() -> overlay.getVisibility() == View.GONE);

        // Simulates the IM server reporting that another client took over this account.
        RongIMClient.getInstance().deliverConnectionStatus(
                RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        Screen.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The session is cleared as soon as the kick arrives, before the dialog is answered, and
        // the dialog cannot be dismissed with back.
        assertTrue(needLogin());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("您的账号已在别处登录，您被迫下线！", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.waitFor(() -> true);
        // Confirming the dialog brings the overlay back, and its login button opens the login
        // screen again.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        main.findViewById(R.id.unavailable_view_login).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gatedActionOpensLoginWhenLoggedOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab3).performClick();
        // A gated control on the third tab sends a logged-out user to login.
        main.findViewById(R.id.detailView).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
