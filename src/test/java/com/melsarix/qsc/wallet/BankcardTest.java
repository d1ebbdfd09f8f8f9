/*
 * Robolectric tests of the bank card screens, reached from the account editor on the main screen's
 * me tab. Server state is set up with the `Fx` steps: login, certification, a card bound through
 * the web form, or a wallet recharge. Each test checks the screens and then the server's card list
 * through `cardsOnServer`. The account editor's bank card entry opens the web bind page when no
 * card is bound and the card list when one is, so `bankcards` is generic and the caller names the
 * screen it expects.
 */
package com.melsarix.qsc.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.melsarix.qsc.R;
import com.melsarix.qsc.Screen;
import com.melsarix.qsc.account.password.PasswordEvent;
import com.melsarix.qsc.activities.AccountEditorActivity;
import com.melsarix.qsc.activities.MainActivity;
import com.melsarix.qsc.activities.bankcard.BankcardDetailActivity;
import com.melsarix.qsc.activities.bankcard.BankcardListActivity;
import com.melsarix.qsc.activities.bankcard.BankcardSetActivity;
import com.melsarix.qsc.activities.bankcard.BankcardWebActivity;
import com.melsarix.qsc.activities.bankcard.UnbundBankcardSucessActivity;
import com.melsarix.qsc.activities.wallet.WalletWithdrawActivity;
import com.melsarix.qsc.realm.helper.RealmConstants;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Bank cards: bind on the web page or natively, list, detail, unbind. */
public class BankcardTest extends Fx {

    /**
     * The account editor is the screen that detailView opens on the me tab.
     */
    private AccountEditorActivity accountEditor() {
        MainActivity main = meTab();
        return open(main, R.id.detailView);
    }

    /** AE's bank card entry, which loads the cards first. */
    private static <T extends Activity> T bankcards(AccountEditorActivity ae) {
        // The wait is needed because the next screen starts only after the cards load; the generic
        // return lets the caller take the web bind page or the list.
        ae.findViewById(R.id.bankcardView).performClick();
        Screen.waitFor(() -> shadowOf(ae).peekNextStartedActivity() != null);
        return Screen.next(ae);
    }

    /**
     * Counts the data.list array of the server's card response, fetched with the signed-in user's
     * token.
     */
    private int cardsOnServer() {
        return api(server, "GET", "settings/cards", null).getAsJsonObject("data").getAsJsonArray("list").size();
    }

    @Test
    public void bankcardEntryNeedsCertification() {
        // Signed in but not certified: the entry shows a certification tip and starts no screen.
        login(server);
        AccountEditorActivity ae = accountEditor();
        ae.findViewById(R.id.bankcardView).performClick();
        assertTrue(Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先完成实名认证"));
        assertEquals(null, shadowOf(ae).getNextStartedActivity());
    }

    @Test
    public void bindOnWebPageThenListShowsCard() {
        certifiedUser(server);
        AccountEditorActivity ae = accountEditor();
        // No card is bound yet, so the entry opens the web bind page.
        BankcardWebActivity web = bankcards(ae);
        assertTrue(Screen.texts(web).contains("添加银行卡"));
        assertTrue(webUrl(web).startsWith(server.url() + "page/card/bind/"));
        // The bind form's redirect is passed to the web view's client, which must intercept it and
        // close the page.
        assertTrue(webGoes(web, submitBindForm(webUrl(web))));
        assertTrue(web.isFinishing());

        // Opening the entry again now gives the list. Its row shows the bank, `CARD` masked to its
        // last four digits, and the masked holder name.
        BankcardListActivity list = bankcards(ae);
        View row = row((RecyclerView) list.findViewById(R.id.list), 0);
        assertTrue(Screen.texts(row).containsAll(java.util.Arrays.asList("工商银行", "**** **** **** 1234", "*三")));
    }

    @Test
    public void bindNativelyAfterPasswordIsSet() {
        certifiedUser(server);
        AccountEditorActivity ae = accountEditor();
        // Posting this `PasswordEvent` is what makes the account editor open the native bind
        // screen.
        EventBus.getDefault().post(new PasswordEvent("slide_left_in", 102));
        BankcardSetActivity set = Screen.next(ae);
        RecyclerView grid = (RecyclerView) set.findViewById(R.id.list);
        // The grid has six items: position 1 is picked as the bank, and position 5 is the footer
        // with the card inputs.
        Screen.waitFor(() -> grid.getAdapter().getItemCount() == 6);
        row(grid, 1).performClick();
        Screen.waitFor(() -> ((android.widget.CheckBox) row(grid, 1).findViewById(R.id.check)).isChecked());

        // A four-digit number fails the format check before any code is sent; `CARD` then passes.
        View footer = row(grid, 5);
        ((EditText) footer.findViewById(R.id.bankcardNumberInput)).setText("1234");
        ((EditText) footer.findViewById(R.id.bankcardPhoneInput)).setText(PHONE);
        footer.findViewById(R.id.sendSafeCode).performClick();
        Screen.waitFor(() -> dialogs().contains("银行卡号格式错误"));
        ((EditText) footer.findViewById(R.id.bankcardNumberInput)).setText(CARD);
        footer.findViewById(R.id.sendSafeCode).performClick();
        // Waits until the server holds a code for `PHONE` and the send-success text is among all
        // dialogs shown so far.
        Screen.waitFor(() -> server.lastSmsCode(PHONE) != null && dialogs().contains("验证码发送成功"));
        ((EditText) footer.findViewById(R.id.bankcardSafeCodeInput)).setText(server.lastSmsCode(PHONE));
        footer.findViewById(R.id.confirm).performClick();
        // Confirm binds the card: the screen finishes, a success dialog has shown, the server
        // lists one card and Realm stores the bank name.
        Screen.waitFor(set::isFinishing);
        assertTrue(dialogs().contains("绑卡成功"));
        assertEquals(1, cardsOnServer());
        assertEquals("工商银行", realm(r -> RealmConstants.Account.getBankcard(r).getName()));
    }

    @Test
    public void detailUnbindsCardAndReturnsToMain() {
        // `userWithCard` binds through the web form, so the entry opens the list with one row.
        userWithCard(server);
        BankcardListActivity list = bankcards(accountEditor());
        row((RecyclerView) list.findViewById(R.id.list), 0).performClick();
        BankcardDetailActivity detail = Screen.next(list);
        assertTrue(Screen.texts(detail).containsAll(java.util.Arrays.asList("工商银行", "张三")));

        detail.findViewById(R.id.unbundButton).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screen.texts(confirm.getWindow().getDecorView()).contains("确定要解绑这张银行卡吗?"));
        // button1 is the dialog's positive button.
        click(confirm, android.R.id.button1);
        // The success screen starts only after the unbind completes, hence the wait.
        Screen.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        UnbundBankcardSucessActivity done = Screen.next(detail);
        assertEquals(0, cardsOnServer());
        // Return to first page opens `MainActivity` and closes the success screen.
        assertEquals(MainActivity.class, open(done, R.id.returnToFirstPageButton).getClass());
        assertTrue(done.isFinishing());
    }

    @Test
    public void listManagerIconUnbindsThenOffersBindingAnother() {
        userWithCard(server);
        BankcardListActivity list = bankcards(accountEditor());
        // The row's manager icon unbinds from the list itself, behind the same confirmation.
        row((RecyclerView) list.findViewById(R.id.list), 0).findViewById(R.id.manager).performClick();
        click(ShadowDialog.getLatestDialog(), android.R.id.button1);
        Screen.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        UnbundBankcardSucessActivity done = Screen.next(list);
        assertEquals(0, cardsOnServer());

        // Bind another opens the web bind page again.
        BankcardWebActivity web = open(done, R.id.bindOtherBankcardButton);
        assertTrue(webUrl(web).startsWith(server.url() + "page/card/bind/"));
    }

    @Test
    public void unbindWithBalanceOffersWithdrawFirst() {
        userWithCard(server);
        // After a recharge of 10, the stored balance is waited on until it reads 10.0, so the
        // detail screen sees money left in the wallet.
        recharge(server, "10");
        AccountEditorActivity ae = accountEditor();
        Screen.waitFor(() -> realm(r -> RealmConstants.Account.getAccount(r).getBalance()) == 10.0);
        BankcardListActivity list = bankcards(ae);
        row((RecyclerView) list.findViewById(R.id.list), 0).performClick();
        BankcardDetailActivity detail = Screen.next(list);

        detail.findViewById(R.id.unbundButton).performClick();
        // A nonzero balance turns unbind into a withdraw-first warning. Its positive button opens
        // the withdraw screen, closes the detail screen and leaves the card bound on the server.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(Screen.texts(warning.getWindow().getDecorView()).contains("钱包中还有余额,请先提现后再解绑银行卡"));
        click(warning, android.R.id.button1);
        assertEquals(WalletWithdrawActivity.class, Screen.next(detail).getClass());
        assertTrue(detail.isFinishing());
        assertEquals(1, cardsOnServer());
    }
}
