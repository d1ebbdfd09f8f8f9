/*
 * Exercises the wallet screens against the stub server: the login and bank-card gates in front of
 * the wallet, the balance and help page, recharge on the cashier web page and by SMS code, the
 * state page of an unknown order, and withdraw checks. Most tests first set up a user with a card,
 * then click views and use Screen.waitFor for answers that arrive later before asserting. Balances
 * are checked both on screen and on the server.
 */
package com.melsarix.qsc.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.Screen;
import com.melsarix.qsc.account.password.PasswordEvent;
import com.melsarix.qsc.activities.CommonWebViewActivity;
import com.melsarix.qsc.activities.LoginActivity;
import com.melsarix.qsc.activities.MainActivity;
import com.melsarix.qsc.activities.wallet.WalletActivity;
import com.melsarix.qsc.activities.wallet.WalletRechargeActivity;
import com.melsarix.qsc.activities.wallet.WalletRechargeCodeActivity;
import com.melsarix.qsc.activities.wallet.WalletRechargeFailedActivity;
import com.melsarix.qsc.activities.wallet.WalletRechargeStateActivity;
import com.melsarix.qsc.activities.wallet.WalletRechargeSuccessActivity;
import com.melsarix.qsc.activities.wallet.WalletWebActivity;
import com.melsarix.qsc.activities.wallet.WalletWithdrawActivity;
import com.melsarix.qsc.realm.helper.RealmConstants;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Wallet: balance, explanation page, recharge on the cashier page and by SMS code, withdraw. */
public class WalletTest extends Fx {

    /**
     * Returns the controller rather than the activity so a test can pause and resume the wallet,
     * which makes it show a fresh balance.
     */
    private ActivityController<WalletActivity> walletScreen() {
        MainActivity main = meTab();
        // Waits until the stored account has a bank card, because without one the wallet button
        // only shows a toast (see walletGates).
        Screen.waitFor(() -> realm(RealmConstants.Account::hasBankcard));
        return nextController(main, R.id.wallet);
    }

    private WalletActivity wallet() {
        return walletScreen().get();
    }

    /**
     * Reads the text of any TextView by id; used for balances and for the SMS screen's title.
     */
    private static String amount(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void walletGates() {
        // Not logged in yet, so the wallet button must lead to the login screen.
        MainActivity main = meTab();
        main.findViewById(R.id.wallet).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login(server);
        main = meTab();
        main.findViewById(R.id.wallet).performClick();
        // Logged in but with no bank card: a toast and no new screen.
        assertEquals("请先绑定银行卡", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void balanceAndExplanation() {
        userWithCard(server);
        recharge(server, "50");
        WalletActivity wallet = wallet();
        // The balance is shown with two decimals, so the recharge of 50 reads "50.00".
        Screen.waitFor(() -> amount(wallet, R.id.amount).equals("50.00"));

        CommonWebViewActivity help = open(wallet, R.id.tv_explain);
        assertEquals(server.url() + "page/bonusHelp", help.getIntent().getStringExtra("url"));
        assertTrue(Screen.texts(help).contains("钱包说明"));
    }

    @Test
    public void rechargeOnCashierPage() {
        userWithCard(server);
        ActivityController<WalletActivity> screen = walletScreen();
        WalletActivity wallet = screen.get();
        // The recharge screen starts its own chain of screens; later web pages are taken from it,
        // not from the wallet.
        WalletRechargeActivity recharge = open(wallet, R.id.rechargeView);
        ((EditText) recharge.findViewById(R.id.amount)).setText("0.001");
        recharge.findViewById(R.id.confirm).performClick();
        // An amount finer than a cent must be refused with a dialog and start nothing; the stub
        // server's amount check refuses 0.001 with the same message.
        Screen.waitFor(() -> dialogs().contains("请输入正确的金额"));
        assertEquals(null, shadowOf(recharge).getNextStartedActivity());

        ((EditText) recharge.findViewById(R.id.amount)).setText("20");
        recharge.findViewById(R.id.confirm).performClick();
        Screen.waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        WalletWebActivity web = Screen.next(recharge);
        // The stub server's users/wallet/order answers with a page/cashier/recharge/<order id>
        // URL, so this checks that the app opened the page it was given.
        assertTrue(webUrl(web).startsWith(server.url() + "page/cashier/recharge/"));

        // After the cashier page is paid, the web screen is expected to move on and then finish
        // itself.
        assertTrue(webGoes(web, payCashier(webUrl(web))));
        assertTrue(web.isFinishing());
        // Pausing and resuming the wallet makes it reload, after which the paid 20 shows as
        // "20.00".
        screen.pause().resume();
        Screen.waitFor(() -> amount(wallet, R.id.amount).equals("20.00"));

        // The payment password check (request 104) submits the same amount again.
        EventBus.getDefault().post(new PasswordEvent("auth", 104));
        Screen.waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        WalletWebActivity again = Screen.next(recharge);
        // Each order gets a new id from the server, so the second cashier URL must differ from the
        // first.
        assertTrue(!webUrl(again).equals(webUrl(web)));
        payCashier(webUrl(again));
        // Two recharges of 20 each: 20 + 20 = 40 on the server.
        assertEquals(40.0, balance(server), 0.001);
    }

    @Test
    public void rechargeBySmsCode() {
        userWithCard(server);
        // Creates the recharge order through the API; the SMS screen then only needs its id.
        String page = api(server, "POST", "users/wallet/order", "{\"amount\":30,\"payment_type\":14}")
                .getAsJsonObject("data").get("url").getAsString();
        // The id is the last path segment of the cashier URL: ".../page/cashier/recharge/12" gives
        // 12.
        int balanceId = Integer.parseInt(page.substring(page.lastIndexOf('/') + 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletRechargeCodeActivity.class)
                .setAction("walletRecharge").putExtra("balanceId", balanceId).putExtra("phone", PHONE);
        WalletRechargeCodeActivity code = Robolectric.buildActivity(WalletRechargeCodeActivity.class, intent).setup().get();
        // The title must show the phone with its middle four digits masked.
        assertTrue(amount(code, R.id.title).contains("139****0001"));

        code.findViewById(R.id.send).performClick();
        // the app keeps the ticket of the send only once its answer arrives
        Screen.waitFor(() -> server.lastSmsCode(PHONE) != null && dialogs().contains("验证码发送成功"));
        ((EditText) code.findViewById(R.id.codeInput)).setText(server.lastSmsCode(PHONE));
        code.findViewById(R.id.confirm).performClick();
        Screen.waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        WalletRechargeStateActivity state = Screen.next(code);
        // The state screen must get the same order id that the SMS screen confirmed.
        assertEquals(balanceId, state.getIntent().getIntExtra("balanceId", -1));
        Screen.waitFor(() -> shadowOf(state).peekNextStartedActivity() != null);
        assertEquals(WalletRechargeSuccessActivity.class.getName(),
                shadowOf(state).getNextStartedActivity().getComponent().getClassName());
        // One recharge of 30 on a fresh user leaves a balance of 30.
        assertEquals(30.0, balance(server), 0.001);
    }

    @Test
    public void rechargeStateOfUnknownOrderOffersRetry() {
        login(server);
        // Order 99 was never created, so the server's order lookup fails with "订单不存在".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletRechargeStateActivity.class).putExtra("balanceId", 99);
        WalletRechargeStateActivity state = Robolectric.buildActivity(WalletRechargeStateActivity.class, intent).setup().get();
        Screen.waitFor(() -> shadowOf(state).peekNextStartedActivity() != null);
        WalletRechargeFailedActivity failed = Screen.next(state);
        // The failure screen shows the server's message behind a "支付失败:" prefix.
        assertTrue(dialogs().contains("支付失败:订单不存在"));
        failed.findViewById(R.id.retry).performClick();
        assertTrue(failed.isFinishing());
    }

    @Test
    public void withdrawChecksAmountThenOpensCashier() {
        userWithCard(server);
        recharge(server, "50");
        WalletWithdrawActivity withdraw = open(wallet(), R.id.withdrawView);
        Screen.waitFor(() -> amount(withdraw, R.id.tv_amount).equals("50.00"));
        EditText input = (EditText) withdraw.findViewById(R.id.balance);
        // Each pair is an input and the first text of the dialog it must raise: empty and 0 ask
        // for an amount, 1.234 (three decimals) and .5 (no leading digit) are not valid, and 80
        // exceeds the balance of 50.
        for (String[] c : new String[][]{{"", "请输入金额"}, {"0", "请输入金额"}, {"1.234", "输入金额不合法"}, {".5", "输入金额不合法"}, {"80", "提现金额不能大于余额"}}) {
            input.setText(c[0]);
            withdraw.findViewById(R.id.confirm).performClick();
            // Read right after the click with no waitFor, so each refusal must show its dialog at
            // once.
            assertEquals(c[1], Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0));
        }
        // None of the refused inputs may have started another screen.
        assertEquals(null, shadowOf(withdraw).peekNextStartedActivity());

        input.setText("30");
        withdraw.findViewById(R.id.confirm).performClick();
        Screen.waitFor(() -> shadowOf(withdraw).peekNextStartedActivity() != null);
        WalletWebActivity web = Screen.next(withdraw);
        assertTrue(webGoes(web, payCashier(webUrl(web))));
        assertTrue(web.isFinishing());
        // Withdrawing 30 from 50 leaves 20 on the server.
        assertEquals(20.0, balance(server), 0.001);
    }
}
