/*
 * Robolectric tests of the project support flow, run against the `server` that `SupportTest`
 * inherits from `AppTest`. They cover choosing a tier and quantity, the login, certification and
 * VIP gates, the delivery address, paying an order on the cashier page or by SMS code, the state
 * screen's polling, and the success and failed screens. Most tests begin with `Buyer.ready` and
 * `Buyer.openSupport`, click views directly and wait on conditions with `Screen.waitFor`. Orders
 * made outside the UI come from `newOrder` and are read back with `order`; both call `ProjectApi`
 * synchronously. `getNextStartedActivity` takes intents off Robolectric's started-activity queue,
 * so the order of those calls decides which intent each assertion sees.
 */
package com.melsarix.qsc.support;

import static com.melsarix.qsc.support.Buyer.click;
import static com.melsarix.qsc.support.Buyer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.melsarix.qsc.AppTest;
import com.melsarix.qsc.R;
import com.melsarix.qsc.Screen;
import com.melsarix.qsc.Session;
import com.melsarix.qsc.activities.LoginActivity;
import com.melsarix.qsc.activities.address.AddressSelectActivity;
import com.melsarix.qsc.activities.certify.CertifyFirstActivity;
import com.melsarix.qsc.activities.password.PasswordActivity;
import com.melsarix.qsc.activities.project.ProjectDetailActivity;
import com.melsarix.qsc.activities.project.ProjectSupportActivity;
import com.melsarix.qsc.activities.project.ProjectSupportCodeActivity;
import com.melsarix.qsc.activities.project.ProjectSupportFailedActivity;
import com.melsarix.qsc.activities.project.ProjectSupportStateActivity;
import com.melsarix.qsc.activities.project.ProjectSupportSuccessActivity;
import com.melsarix.qsc.activities.project.ProjectSupportWebActivity;
import com.melsarix.qsc.activities.wallet.WalletRechargeActivity;
import com.melsarix.qsc.http.ProjectApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.model.ProjectSupportOrderPost;
import com.melsarix.qsc.http.model.ProjectSupportOrderResponse;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class SupportTest extends AppTest {

    /**
     * Reads an order back through `ProjectApi` and blocks on the first emission; the tests use it
     * to check the processed flag and the quantity after a payment.
     */
    private static ProjectSupportOrderResponse.DataEntity order(String uuid, String orderId) {
        return ServiceFactory.createService(ProjectApi.class, null, true).getOrder(uuid, orderId).toBlocking().first().data;
    }

    /** An unpaid order made through the app's API: one share of the tier at the default address. */
    private static String newOrder(String uuid, int investId) {
        ProjectSupportOrderPost post = new ProjectSupportOrderPost();
        post.investId = investId;
        post.quantity = 1;
        post.paymentType = 14;
        ProjectApi api = ServiceFactory.createService(ProjectApi.class, null, true);
        // The address id comes from the project's support data, not from the address list, so the
        // order uses the same address the support screen offers.
        post.addressId = api.getSupport(uuid, false).toBlocking().first().data.getAddress().getAddress_id();
        String url = api.createOrder(uuid, post).toBlocking().first().data.url;
        // The order id is the last path segment of the cashier URL the server returns; a URL
        // ending in page/cashier/order/Q-1 gives Q-1, which is how `waitForPaymentResult` rebuilds
        // the URL from the id. If there is no slash, lastIndexOf gives -1 and the whole URL is
        // returned.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * True only when the support screen's next for-result start targets
     * `ProjectSupportWebActivity`, and false while nothing has started, so it works as a `waitFor`
     * condition. Peeking leaves the entry queued, so a later `Screen.next` or
     * `getNextStartedActivityForResult` still finds it.
     */
    private static boolean webStarted(ProjectSupportActivity support) {
        return shadowOf(support).peekNextStartedActivityForResult() != null && ProjectSupportWebActivity.class.getName()
                .equals(shadowOf(support).peekNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Builds the state screen's intent with the two extras the app puts on it, projectUuid and
     * orderId, as read back in `placeOrderAndPayOnCashier`.
     */
    private static Intent state(String uuid, String orderId) {
        return new Intent(RuntimeEnvironment.getApplication(), ProjectSupportStateActivity.class)
                .putExtra("projectUuid", uuid).putExtra("orderId", orderId);
    }

    // Tiers, quantity, balance and total
    @Test
    public void pickTierAndQuantity() {
        // After `Buyer.ready` with 1000 the screen shows 1000.00 as deductible balance. Quantity
        // starts at 1 and the first tier's share is fully covered, so the total is 0 and confirm
        // is enabled.
        Buyer.ready(server, 1000);
        ProjectSupportActivity support = Buyer.openSupport("p-0001");
        Screen.waitFor(() -> text(support, R.id.balance).equals("余额可抵扣：1000.00元"));
        assertEquals("1", text(support, R.id.quantity));
        assertEquals("剩余可支持5份", text(support, R.id.canSupport));
        assertEquals("还需支付0.00元", text(support, R.id.total));
        assertTrue(Buyer.footer(support).findViewById(R.id.confirm).isEnabled());

        // Total is quantity times share price minus balance: 2 × 1000 − 1000 = 1000, which fixes
        // the first tier's share price at 1000.
        click(support, R.id.add);
        assertEquals("2", text(support, R.id.quantity));
        assertEquals("还需支付1000.00元", text(support, R.id.total));

        RecyclerView list = (RecyclerView) support.findViewById(R.id.list);
        // `findViewHolderForAdapterPosition` returns null for a row that is not laid out, so the
        // list is scrolled and advanced before the holder at position 2 is taken.
        list.scrollToPosition(2);
        Screen.advance(20);
        list.findViewHolderForAdapterPosition(2).itemView.performClick(); // second tier: 10000 a share, 2 left
        // Changing tier resets the quantity to 1 and the cap to that tier's shares left; the total
        // becomes 10000 − 1000 = 9000.
        assertEquals("1", text(support, R.id.quantity));
        assertEquals("剩余可支持2份", text(support, R.id.canSupport));
        assertEquals("还需支付9000.00元", text(support, R.id.total));
    }

    // Login and certify gates on the detail button; a VIP-only project for a non-VIP
    @Test
    public void supportGatesAndVipOnly() {
        // No user is signed in yet. The button is waited on until the detail has loaded, and the
        // first press starts `LoginActivity`.
        Intent intent = new Intent().putExtra("uuid", "p-0003");
        ProjectDetailActivity detail = Robolectric.buildActivity(ProjectDetailActivity.class, intent).setup().get();
        Screen.waitFor(() -> detail.findViewById(R.id.support).isEnabled());
        detail.findViewById(R.id.support).performClick();
        // `getNextStartedActivity` removes the login intent from the queue, so the next check sees
        // only what the second press starts.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Once signed in, the same button leads to `CertifyFirstActivity` instead of login.
        Session.login(server, Buyer.PHONE);
        detail.findViewById(R.id.support).performClick();
        assertEquals(CertifyFirstActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // For p-0003 the confirm button shows the VIP-only text and is disabled; it is reached
        // through `Buyer.footer` for the enabled check.
        Buyer.ready(server, 0);
        ProjectSupportActivity support = Buyer.openSupport("p-0003");
        Screen.waitFor(() -> text(support, R.id.confirm).equals("仅限VIP会员支持"));
        assertFalse(Buyer.footer(support).findViewById(R.id.confirm).isEnabled());
    }

    // The address row opens the address list; a tap there sets the footer's address
    @Test
    public void chooseDeliveryAddress() {
        Buyer.ready(server, 0);
        // The added address is not the one the support screen shows at first, so the later change
        // can be seen on the footer.
        Buyer.addAddress("光明路2号", 0);
        ProjectSupportActivity support = Buyer.openSupport("p-0002");
        assertEquals("张三 13911112222 幸福路1号", text(support, R.id.address));

        click(support, R.id.addressView);
        AddressSelectActivity select = Screen.next(support);
        RecyclerView list = (RecyclerView) select.findViewById(R.id.list);
        // Each poll advances by 20 so the list can bind both rows before the count is checked.
        Screen.waitFor(() -> {
            Screen.advance(20);
            return list.getChildCount() == 2;
        });
        // Row order isn't assumed: the row is chosen by its text, and if no row contains the new
        // address the first row is kept.
        View second = list.getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screen.texts(list.getChildAt(i)).toString().contains("光明路2号")) second = list.getChildAt(i);
        }
        second.performClick();
        // The tap closes the select screen at once, but the support screen's address changes
        // later, hence the wait.
        assertTrue(select.isFinishing());
        Screen.waitFor(() -> text(support, R.id.address).contains("光明路2号"));
    }

    // Confirm, a first payment password, the order, the cashier page, the state screen
    @Test
    public void placeOrderAndPayOnCashier() throws Exception {
        Buyer.ready(server, 1000);
        ProjectSupportActivity support = Buyer.openSupport("p-0002");
        // A balance of 1000 covers p-0002's share, so the total is 0 and confirm goes on to the
        // password step.
        Screen.waitFor(() -> text(support, R.id.total).equals("还需支付0.00元"));
        click(support, R.id.confirm);

        // With no password set yet, the password screen is opened with the action and request code
        // checked below, and the new password is typed twice.
        PasswordActivity password = Screen.next(support);
        assertEquals("slide_left_in", password.getIntent().getAction());
        assertEquals(103, password.getIntent().getIntExtra("requestCode", 0));
        Buyer.type(password, "246810");
        Buyer.type(password, "246810");
        Screen.waitFor(password::isFinishing);

        // After the password is set the order goes out and the cashier page is started for result
        // with request code 1; that code is read on a peek, so `Screen.next` still gets the entry.
        Screen.waitFor(() -> webStarted(support));
        Intent webIntent = shadowOf(support).peekNextStartedActivityForResult().intent;
        assertEquals(1, shadowOf(support).peekNextStartedActivityForResult().requestCode);
        ProjectSupportWebActivity web = Screen.next(support);
        // The URL the cashier payment leads to is handed to the web view's client, as the
        // `WebView` would hand it. The client must intercept it and close the web screen.
        String kill = Buyer.follow(Buyer.payLink(webIntent.getStringExtra("url")));
        // The `WebView` is the first child of content_container.
        WebView webView = (WebView) ((android.view.ViewGroup) web.findViewById(R.id.content_container)).getChildAt(0);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, kill));
        assertTrue(web.isFinishing());

        // The web screen starts the state screen. Its orderId extra is used to check on the server
        // that the order was processed, with quantity 1.
        ProjectSupportStateActivity state = Screen.next(web);
        String orderId = state.getIntent().getStringExtra("orderId");
        assertEquals("p-0002", state.getIntent().getStringExtra("projectUuid"));
        assertTrue(order("p-0002", orderId).processed);
        assertEquals(1, order("p-0002", orderId).quantity);
        Screen.waitFor(state::isFinishing); // paid: the first poll opens the success screen
        // The web screen's result is delivered to the support screen by hand, with the result code
        // the web screen set; on that result the support screen finishes.
        shadowOf(support).receiveResult(webIntent, shadowOf(web).getResultCode(), null);
        assertTrue(support.isFinishing());
    }

    // A total above the balance offers a recharge of that total instead of an order
    @Test
    public void totalAboveBalanceOffersRecharge() {
        // With 100 of balance the total is 400, so p-0002's share costs 500 (500 − 100 = 400).
        // Confirm then opens a dialog instead of placing an order.
        Buyer.ready(server, 100);
        ProjectSupportActivity support = Buyer.openSupport("p-0002");
        Screen.waitFor(() -> text(support, R.id.total).equals("还需支付400.00元"));
        click(support, R.id.confirm);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screen.texts(dialog.getWindow().getDecorView()).contains("暂不"));
        assertTrue(Screen.texts(dialog.getWindow().getDecorView()).contains("账户余额不足，是否先充值？"));
        // The dialog's recharge button is found by its exact text.
        View recharge = findByText(dialog.getWindow().getDecorView(), "去充值");
        recharge.performClick();
        Intent next = shadowOf(support).getNextStartedActivity();
        assertEquals(WalletRechargeActivity.class.getName(), next.getComponent().getClassName());
        // The extra holds the shortfall as a double's string form, 400.0, not the formatted 400.00
        // shown on screen.
        assertEquals("400.0", next.getStringExtra("Total"));
    }

    // A user with a password verifies it, and the order goes out on the PasswordEvent
    @Test
    public void resubmitAfterPasswordCheck() {
        Buyer.ready(server, 1000);
        // With a password already set, the password screen opens with the auth action and one
        // entry is enough.
        Passwords.set("135790");
        ProjectSupportActivity support = Buyer.openSupport("p-0002");
        click(support, R.id.confirm);
        PasswordActivity password = Screen.next(support);
        assertEquals("auth", password.getIntent().getAction());
        Buyer.type(password, "135790");
        Screen.waitFor(() -> webStarted(support));
        // This call takes the web start off the queue; its URL is the cashier page of the new
        // order.
        String url = shadowOf(support).getNextStartedActivityForResult().intent.getStringExtra("url");
        assertTrue(url, url.contains("page/cashier/order/"));
        assertTrue(password.isFinishing());
    }

    // Pay an order with an SMS code
    @Test
    public void payBySmsCode() {
        Buyer.ready(server, 1000);
        // The order is made through the API, so the code screen is built directly with the extras
        // and the projectSupport action it reads.
        String orderId = newOrder("p-0002", 201);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectSupportCodeActivity.class)
                .setAction("projectSupport").putExtra("projectUuid", "p-0002").putExtra("orderId", orderId)
                .putExtra("phone", Buyer.PHONE);
        ProjectSupportCodeActivity code = Robolectric.buildActivity(ProjectSupportCodeActivity.class, intent).setup().get();
        // A code exists only after a successful send. The wait looks for the send-success dialog,
        // then the test reads the code the server issued for this phone.
        code.findViewById(R.id.send).performClick();
        Screen.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("验证码发送成功"));
        ((EditText) code.findViewById(R.id.codeInput)).setText(server.lastSmsCode(Buyer.PHONE));
        code.findViewById(R.id.confirm).performClick();
        // Confirming with the right code pays the order, closes the code screen and starts the
        // state screen for the same order.
        Screen.waitFor(code::isFinishing);
        ProjectSupportStateActivity state = Screen.next(code);
        assertEquals(orderId, state.getIntent().getStringExtra("orderId"));
        assertTrue(order("p-0002", orderId).processed);
        Screen.waitFor(state::isFinishing);
    }

    // The state screen polls until the order is paid, then opens the success screen;
    // an order the server refuses ends on the failed screen
    @Test
    public void waitForPaymentResult() {
        Buyer.ready(server, 1000);
        String orderId = newOrder("p-0002", 201);
        // A fresh unpaid order. Countdown text appearing shows the screen has started waiting, and
        // the screen stays open while the order is unpaid.
        ProjectSupportStateActivity state = Robolectric.buildActivity(ProjectSupportStateActivity.class,
                state("p-0002", orderId)).setup().get();
        Screen.waitFor(() -> ((TextView) state.findViewById(R.id.countdown)).getText().length() > 0);
        assertFalse(state.isFinishing());
        // Pays through the cashier page built from the order id; the screen then finishes and
        // starts the success screen with the project's uuid.
        Buyer.follow(Buyer.payLink(server.url() + "page/cashier/order/" + orderId));
        Screen.waitFor(state::isFinishing);
        Intent success = shadowOf(state).getNextStartedActivity();
        assertEquals(ProjectSupportSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("p-0002", success.getStringExtra("uuid"));

        // Q-none names no order on the server, so the state screen ends on the failed screen
        // instead.
        ProjectSupportStateActivity bad = Robolectric.buildActivity(ProjectSupportStateActivity.class,
                state("p-0002", "Q-none")).setup().get();
        Screen.waitFor(bad::isFinishing);
        assertEquals(ProjectSupportFailedActivity.class.getName(),
                shadowOf(bad).getNextStartedActivity().getComponent().getClassName());
    }

    // The success screen shares the project to four platforms, then goes back
    @Test
    public void shareAfterSuccess() {
        // The detail screen is loaded and waited on before Realm is read for p-0010's title and
        // share count. The success screen is then built on its own with just the uuid.
        Intent intent = new Intent().putExtra("uuid", "p-0010");
        ProjectDetailActivity detail = Robolectric.buildActivity(ProjectDetailActivity.class, intent).setup().get();
        Screen.waitFor(() -> detail.findViewById(R.id.support).isEnabled());
        String title = RealmConstants.Project.getProjectByUuid(RealmHelper.getDefaultRealm(), "p-0010").getTitle();
        int shares = RealmConstants.Project.getProjectByUuid(RealmHelper.getDefaultRealm(), "p-0010").getShareCount();

        ProjectSupportSuccessActivity success = Robolectric.buildActivity(ProjectSupportSuccessActivity.class,
                new Intent().putExtra("uuid", "p-0010")).setup().get();
        // The two arrays pair by index: each button with the platform it shares to.
        int[] buttons = {R.id.wechatView, R.id.wechatMomentView, R.id.weiboView, R.id.qqZoneView};
        String[] platforms = {Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME, QZone.NAME};
        for (int i = 0; i < buttons.length; i++) {
            Platform platform = ShareSDK.getPlatform(platforms[i]);
            // before is null when the platform has no instance yet. A different `ShareParams`
            // object after the click, carrying the title, shows that this click shared.
            Platform.ShareParams before = platform == null ? null : platform.getLastShareParams();
            success.findViewById(buttons[i]).performClick();
            Platform.ShareParams params = ShareSDK.getPlatform(platforms[i]).getLastShareParams();
            assertTrue(params != before && params.getTitle().contains(title));
        }
        // Each of the four shares raises the stored count by one, so it ends at shares + 4.
        Screen.waitFor(() -> RealmConstants.Project.getProjectByUuid(RealmHelper.getDefaultRealm(), "p-0010")
                .getShareCount() == shares + 4);
        success.findViewById(R.id.back).performClick();
        assertTrue(success.isFinishing());
    }

    // Repay closes the failed screen; the phone row dials only once CALL_PHONE is granted
    @Test
    public void failedScreenRepayAndCall() {
        ProjectSupportFailedActivity failed = Robolectric.buildActivity(ProjectSupportFailedActivity.class).setup().get();
        failed.findViewById(R.id.phoneView).performClick(); // not granted yet: asks for it
        ShadowActivity.PermissionsRequest asked = shadowOf(failed).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(failed).getNextStartedActivity(); // the permission prompt

        // No prompt can be answered in the test, so the permission is granted on the application
        // shadow and the callback is called directly with the request's own code and permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        failed.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(failed).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555-010-0100", call.getDataString());

        // Repay only closes the failed screen.
        failed.findViewById(R.id.repay).performClick();
        assertTrue(failed.isFinishing());
    }

    /**
     * Depth-first search from root for a `TextView` whose text equals the string exactly. It
     * returns the first match in pre-order, or null when none matches; buttons match too, being
     * `TextView` subclasses.
     */
    private static View findByText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = findByText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
