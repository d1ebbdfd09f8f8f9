/*
 * Exercises the account tab and the screens reached from it from start to finish. Each test signs
 * in through Session against the StubServer and drives activities with Robolectric. It then checks
 * both the UI and the server's stored state through api(), which calls the server directly with
 * the access token held in Realm. Robolectric only records startActivity, so screens are reached
 * by clicking and then building the target from the recorded intent (open, click, started).
 * Address tests keep the list as an ActivityController so that pause and resume make it reload.
 */
package com.melsarix.qsc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melsarix.library.imagecrop.CropImageActivity;
import com.melsarix.library.photopick.PhotoPickerActivity;
import com.melsarix.qsc.AppTest;
import com.melsarix.qsc.R;
import com.melsarix.qsc.Screen;
import com.melsarix.qsc.Session;
import com.melsarix.qsc.activities.*;
import com.melsarix.qsc.activities.address.AddressEditorActivity;
import com.melsarix.qsc.activities.address.AddressListActivity;
import com.melsarix.qsc.activities.certify.CertifyFirstActivity;
import com.melsarix.qsc.activities.certify.CertifySecondActivity;
import com.melsarix.qsc.realm.RegionRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.Function;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Account, tab 3: summary, editor, nickname, addresses, regions, certification, ID card, avatar, about, log out. */
public class AccountTest extends AppTest {

    /**
     * Serves both as the sign-in phone and as a valid phone in addresses; once signed in, the
     * summary tab is expected to show it.
     */
    private static final String PHONE = "13912345678";
    /**
     * A complete address posted straight to the server so that edit and delete tests start with
     * one row. Its province, city and area ids are 100, 101 and 102, and later checks expect area
     * 102 to survive an edit.
     */
    private static final String ADDRESS = "{\"recipient\":\"张三\",\"phone\":\"" + PHONE + "\",\"zip\":\"510000\","
            + "\"address\":\"天河路1号\",\"is_default\":true,\"region\":{\"province_id\":100,\"city_id\":101,\"area_id\":102}}";

    // ---- helpers ----

    private static <T> T realm(Function<Realm, T> read) {
        // Each read opens its own Realm instance and closes it in finally, so polling lambdas can
        // call this repeatedly without leaving instances open.
        Realm realm = RealmHelper.getDefaultRealm();
        try {
            return read.apply(realm);
        } finally {
            realm.close();
        }
    }

    /** Signs in and drops the screens the sign-in started (certification prompt). */
    private void login() {
        // Sign-in leaves follow-up screens queued. Each call below pops one queued intent until
        // none is left, so later started() and Screen.next calls see only the test's own clicks.
        Session.login(server, PHONE);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the started-activity queue is shared by all activities
        }
    }

    private static MainActivity meTab() {
        // commit() writes synchronously, so the flag is set before MainActivity is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isFirstLaunch", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab3).performClick();
        // Polls until the tab's fragment has put its views into the activity, which shows the tab
        // is ready.
        Screen.waitFor(() -> main.findViewById(R.id.detailView) != null);
        return main;
    }

    /** The view of the "me" tab (SettingFragment). */
    private static View me(MainActivity main) {
        // Searches the fragment manager rather than the activity's views, so the returned root
        // holds only the tab's own texts; the test fails when no such fragment exists.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.melsarix.qsc.setting.SettingFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no SettingFragment");
    }

    private static ActivityController<AccountEditorActivity> editor() {
        // Returns the controller rather than the activity, so a test can pause and resume the
        // editor to make it refresh.
        return Robolectric.buildActivity(AccountEditorActivity.class).setup();
    }

    /** Clicks the view and builds the screen it started (kept as a controller for pause/resume). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> click(Activity from, int id) {
        from.findViewById(id).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The target class is loaded by name from the recorded intent and built with that same
            // intent, so its action and extras reach it.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends Activity> T open(Activity from, int id) {
        // Unlike click(), this goes through Screen.next, which also checks that the target is
        // declared in the manifest.
        return Screen.<T>next(clicked(from, id));
    }

    private static Activity clicked(Activity from, int id) {
        from.findViewById(id).performClick();
        return from;
    }

    /**
     * Returns the recorded intent without building its target, or null when the click started
     * nothing; the certified-user check relies on that null.
     */
    private static Intent started(Activity from, int id) {
        from.findViewById(id).performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text of the latest tip dialog. */
    private static String tip() {
        // Reads the newest dialog Robolectric has seen, so it can still return an earlier tip;
        // checks that happen asynchronously therefore poll it inside Screen.waitFor.
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private JsonObject api(String method, String path, String body) {
        try {
            // Paths carry no leading slash, so server.url() must end with one; later URL
            // assertions are built the same way.
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod(method);
            // Authenticates as the signed-in user with the token the app stored in Realm, so it
            // must be called after login().
            c.setRequestProperty("Authorization", "Bearer " + realm(RealmConstants.Account::getAccessToken));
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Any 4xx or 5xx response fails the test, with the path as the message, so setup calls
            // such as the favorite or address POST cannot fail silently.
            assertTrue(path, c.getResponseCode() < 400);
            return new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private JsonObject info() {
        // The data object holds the user, certify and identity members that the tests compare
        // against the UI.
        return api("GET", "settings/info", null).getAsJsonObject("data");
    }

    private int serverAddresses() {
        return api("GET", "settings/addresses", null).getAsJsonArray("data").size();
    }

    /**
     * Writes a real 8x8 PNG to disk, so the upload and crop code receive an image path they can
     * decode.
     */
    private static String png() throws Exception {
        File f = File.createTempFile("img", ".png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f.getAbsolutePath();
    }

    /** What PhotoPickerActivity returns for one picked photo. */
    private static Intent picked(String path) {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(path);
        // The list holds a single path, which stands for picking one photo.
        return new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos);
    }

    /** Editor → addressView → the address list, once the regions asset is in Realm. */
    private ActivityController<AddressListActivity> addressList() {
        // The editor is only the way in; the list is built from the intent its addressView row
        // records.
        ActivityController<AddressListActivity> list = click(editor().get(), R.id.addressView);
        // Regions are loaded into Realm in the background, and picking a region or showing a
        // stored address's region needs them.
        Screen.waitFor(() -> realm(RealmConstants.Region::hasRegions));
        return list;
    }

    private static RecyclerView rows(Activity list) {
        return (RecyclerView) list.findViewById(R.id.list);
    }

    /** Resumes the list (as when the editor closes) and waits for the row count. */
    private static void resumed(ActivityController<AddressListActivity> list, int count) {
        // Replaying pause and resume makes the list fetch again; the row count is polled because
        // the fetch answers later.
        list.pause().resume();
        Screen.waitFor(() -> rows(list.get()).getAdapter().getItemCount() == count);
    }

    /** Taps the first row: the editor with ACTION_EDIT and the address id. */
    private static AddressEditorActivity editFirst(AddressListActivity list) {
        RecyclerView rv = rows(list);
        Screen.waitFor(() -> {
            // RecyclerView creates view holders only during layout, so each poll measures it and
            // lays it out at 480x2000, large enough for the first row.
            rv.measure(0, 0);
            rv.layout(0, 0, 480, 2000);
            return rv.findViewHolderForAdapterPosition(0) != null;
        });
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        AddressEditorActivity ed = Screen.next(list);
        assertEquals(Intent.ACTION_EDIT, ed.getIntent().getAction());
        return ed;
    }

    private static void pickRegion(ListView lv, String name) {
        // Idles first so the adapter shows the level loaded by the previous pick: provinces, then
        // cities, then areas.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (name.equals(((RegionRealm) lv.getAdapter().getItem(i)).getName())) {
                // The row view is passed as null and the position doubles as the row id.
                lv.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no region " + name);
    }

    // ---- summary, editor gate, log out ----

    @Test
    public void summaryTabAndEditorGate() {
        MainActivity out = meTab();
        // While signed out, the tab shows the sign-in prompt and the detail row starts
        // LoginActivity instead of the editor.
        assertTrue(Screen.texts(me(out)).contains("登录 / 注册"));
        assertEquals(LoginActivity.class.getName(), started(out, R.id.detailView).getComponent().getClassName());

        login();
        // Favorites one project directly on the server so that followCount later reads 1.
        api("POST", "users/projects/favorites/p-0001", null);
        login(); // the counts come with the sign-in
        MainActivity main = meTab();
        View me = me(main);
        // The phone appears once the tab has loaded the signed-in user; the checks below assume
        // that load is done.
        Screen.waitFor(() -> Screen.texts(me).contains(PHONE));
        assertEquals(View.GONE, me.findViewById(R.id.login).getVisibility());
        assertTrue(Screen.texts(me).contains(info().getAsJsonObject("user").get("nickname").getAsString()));
        assertTrue(Screen.texts(me).contains("余额 0.00 元"));
        assertEquals("0", ((TextView) me.findViewById(R.id.backCount)).getText().toString());
        assertEquals("1", ((TextView) me.findViewById(R.id.followCount)).getText().toString());
        // Once signed in, the same detail row opens the editor, which shows the phone.
        AccountEditorActivity ed = open(main, R.id.detailView);
        assertEquals(PHONE, text(ed, R.id.mobilePhone));
    }

    @Test
    public void logOut() {
        login();
        MainActivity main = meTab();
        View me = me(main);
        Screen.waitFor(() -> Screen.texts(me).contains(PHONE));
        AccountEditorActivity ed = open(main, R.id.detailView);
        // Logging out clears the account in Realm and closes the editor, while the tab, still
        // alive in main, must switch back to its signed-out view.
        ed.findViewById(R.id.exitView).performClick();
        assertTrue(realm(RealmConstants.Account::needLogin));
        assertTrue(ed.isFinishing());
        Screen.waitFor(() -> me.findViewById(R.id.login).getVisibility() == View.VISIBLE); // through ExitEvent
        assertTrue(Screen.texts(me).contains("登录 / 注册"));
        assertFalse(Screen.texts(me).contains(PHONE));
    }

    // ---- nickname ----

    @Test
    public void changeNickname() {
        login();
        AccountEditorActivity ed = editor().get();
        ed.findViewById(R.id.nicknameView).performClick();
        // Cast to the support AlertDialog so its positive button can be fetched and clicked
        // directly.
        android.support.v7.app.AlertDialog d = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.nickname)).setText("新昵称");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new name reaches the editor's label asynchronously; the server's copy is checked
        // afterwards too.
        Screen.waitFor(() -> text(ed, R.id.nickname).equals("新昵称"));
        assertEquals("新昵称", info().getAsJsonObject("user").get("nickname").getAsString());

        ed.findViewById(R.id.nicknameView).performClick(); // empty: rejected before any request
        ((EditText) d.findViewById(R.id.nickname)).setText("");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.waitFor(() -> "昵称不能为空".equals(tip()));
        // The server still holds the earlier name, showing that nothing was saved.
        assertEquals("新昵称", info().getAsJsonObject("user").get("nickname").getAsString());
    }

    // ---- addresses and regions ----

    @Test
    public void addAddressWithRegionAsDefault() {
        login();
        ActivityController<AddressListActivity> list = addressList();
        // Waiting for zero rows makes sure the first load has finished before an address is added.
        resumed(list, 0);
        shadowOf(list.get()).clickMenuItem(R.id.action_add);
        AddressEditorActivity ed = Screen.next(list.get());
        // The add action opens the editor with ACTION_INSERT, whereas tapping a row uses
        // ACTION_EDIT.
        assertEquals(Intent.ACTION_INSERT, ed.getIntent().getAction());
        type(ed, R.id.recipientInput, "张三");
        type(ed, R.id.phoneInput, PHONE);
        type(ed, R.id.addressInput, "天河路1号");
        type(ed, R.id.zipInput, "510000");
        // Marks the new address as the default, which the server copy must reflect as is_default
        // true.
        ed.findViewById(R.id.setDefaultView).performClick();
        RegionListActivity regions = open(ed, R.id.regionInput);
        ListView lv = (ListView) regions.findViewById(android.R.id.list);
        // Three picks walk through province, city and area. The region list closes itself after
        // the area, and the editor then shows the three full names joined by spaces.
        pickRegion(lv, "广东");
        pickRegion(lv, "广州");
        pickRegion(lv, "天河区");
        assertTrue(regions.isFinishing());
        assertEquals("广东省 广州市 天河区", text(ed, R.id.regionInput));
        ed.findViewById(R.id.confirm).performClick();
        Screen.waitFor(ed::isFinishing);
        resumed(list, 1);
        assertTrue(Screen.texts(list.get()).contains("张三"));

        JsonObject a = api("GET", "settings/addresses", null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertTrue(a.get("is_default").getAsBoolean());
        // These ids equal the ones in ADDRESS, so the regions in Realm are expected to map the
        // picked names to them.
        assertEquals(102, a.getAsJsonObject("region").get("area_id").getAsInt());
        assertEquals(101, a.getAsJsonObject("region").get("city_id").getAsInt());
    }

    @Test
    public void editAddress() {
        login();
        // Seeds one address on the server so the list starts with a single row.
        api("POST", "settings/addresses", ADDRESS);
        ActivityController<AddressListActivity> list = addressList();
        resumed(list, 1);
        AddressEditorActivity ed = editFirst(list.get());
        assertEquals("张三", text(ed, R.id.recipientInput));
        // The region text is rebuilt from the stored ids, so it must name the district; the actual
        // text serves as the failure message.
        assertTrue(text(ed, R.id.regionInput), text(ed, R.id.regionInput).contains("天河区"));
        type(ed, R.id.recipientInput, "李四");
        ed.findViewById(R.id.confirm).performClick();
        Screen.waitFor(ed::isFinishing);
        // resumed() is not used because the row count stays at 1; the wait is on the new name
        // instead.
        list.pause().resume();
        Screen.waitFor(() -> Screen.texts(list.get()).contains("李四"));
        JsonObject a = api("GET", "settings/addresses", null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("李四", a.get("recipient").getAsString());
        // Only the recipient changed, so the region ids must come back unchanged.
        assertEquals(102, a.getAsJsonObject("region").get("area_id").getAsInt());
    }

    @Test
    public void deleteAddress() {
        login();
        api("POST", "settings/addresses", ADDRESS);
        ActivityController<AddressListActivity> list = addressList();
        resumed(list, 1);
        AddressEditorActivity ed = editFirst(list.get());
        // Delete is a menu action of the editor that was opened for the row.
        shadowOf(ed).clickMenuItem(R.id.action_delete);
        Screen.waitFor(ed::isFinishing);
        resumed(list, 0);
        assertEquals(0, serverAddresses());
    }

    @Test
    public void addressEditorRules() {
        login();
        ActivityController<AddressListActivity> list = addressList();
        shadowOf(list.get()).clickMenuItem(R.id.action_add);
        AddressEditorActivity ed = Screen.next(list.get());
        ed.findViewById(R.id.confirm).performClick();
        // This check runs synchronously, so the tip is read at once without waiting; the recipient
        // is checked first.
        assertEquals("收件人不能为空", tip());
        type(ed, R.id.recipientInput, "张三");
        type(ed, R.id.phoneInput, "12345");
        type(ed, R.id.addressInput, "天河路1号");
        type(ed, R.id.zipInput, "510000");
        ed.findViewById(R.id.confirm).performClick();
        // With the other fields filled, the missing region is the next local complaint, and the
        // malformed phone is not caught here.
        assertEquals("请选择地区", tip());

        RegionListActivity regions = open(ed, R.id.regionInput);
        ListView lv = (ListView) regions.findViewById(android.R.id.list);
        pickRegion(lv, "北京");
        pickRegion(lv, "北京");
        pickRegion(lv, "朝阳区");
        ed.findViewById(R.id.confirm).performClick(); // the server refuses the phone (422)
        Screen.waitFor(() -> "请输入正确的手机号码".equals(tip()));
        // A refused save leaves the editor open and creates nothing on the server.
        assertFalse(ed.isFinishing());
        assertEquals(0, serverAddresses());
    }

    // ---- certification ----

    @Test
    public void certifyWithLegalStatement() {
        login();
        AccountEditorActivity ed = editor().get();
        CertifyFirstActivity first = open(ed, R.id.certifyView);
        LawStatementActivity law = open(first, R.id.secondLabel);
        assertTrue(Screen.texts(law).contains("法律声明"));
        // The statement page loads policy/protocol from the configured host, in the WebView that
        // is the first child of content_container.
        assertEquals(server.url() + "policy/protocol", shadowOf((android.webkit.WebView)
                ((android.view.ViewGroup) law.findViewById(R.id.content_container)).getChildAt(0)).getLastLoadedUrl());

        CertifySecondActivity second = open(first, R.id.condition);
        type(second, R.id.nameInput, "张三");
        type(second, R.id.idInput, "110101199001011234");
        ((RadioButton) second.findViewById(R.id.radio1)).setChecked(true);
        second.findViewById(R.id.auth).performClick();
        // The form closes itself once certification succeeds; after that Realm no longer needs
        // certification and the server holds the real name.
        Screen.waitFor(second::isFinishing);
        assertFalse(realm(RealmConstants.Account::needCertify));
        assertEquals("张三", info().getAsJsonObject("certify").get("real_name").getAsString());
        assertTrue(info().getAsJsonObject("identity").get("vip").getAsBoolean()); // investor type "1"
    }

    @Test
    public void certifyRules() {
        login();
        CertifySecondActivity second = Robolectric.buildActivity(CertifySecondActivity.class).setup().get();
        second.findViewById(R.id.auth).performClick();
        // Empty name and ID are refused at once, so the tip is read without waiting.
        assertEquals("请填写真实姓名和身份证号", tip());
        type(second, R.id.nameInput, "张三");
        type(second, R.id.idInput, "11010119900101");
        second.findViewById(R.id.auth).performClick();
        // The short ID number is refused later than the empty case, so its tip is awaited; the
        // form stays open and certification is still needed.
        Screen.waitFor(() -> "身份证号码格式错误".equals(tip()));
        assertFalse(second.isFinishing());
        assertTrue(realm(RealmConstants.Account::needCertify));
    }

    // ---- ID card, Sina pages, avatar ----

    @Test
    public void uploadIdCardFront() throws Exception {
        login();
        IDCardActivity id = Robolectric.buildActivity(IDCardActivity.class).setup().get();
        id.findViewById(R.id.IDCardFrontClose).performClick();
        // Closing the front preview hides it, which leaves the upload button as the way to choose
        // a new image.
        assertEquals(View.GONE, id.findViewById(R.id.rl_IDCardFront).getVisibility());
        Intent pick = started(id, R.id.IDCardUploadFront);
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        // Delivers the picker's result as if the temporary PNG had been chosen; the upload
        // finishes in the background before the preview returns.
        shadowOf(id).receiveResult(pick, Activity.RESULT_OK, picked(png()));
        Screen.waitFor(() -> id.findViewById(R.id.rl_IDCardFront).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, id.findViewById(R.id.IDCardUploadFront).getVisibility());
        String front = api("GET", "settings/idcard", null).getAsJsonObject("data").getAsJsonObject("front").get("image").getAsString();
        // The stored image URL must point at the test server's host.
        assertTrue(front, front.startsWith(server.url()));
    }

    @Test
    public void sinaPagesAfterCertification() {
        login();
        ActivityController<AccountEditorActivity> c = editor();
        AccountEditorActivity ed = c.get();
        // Before certification, the Sina rows are hidden.
        assertEquals(View.GONE, ed.findViewById(R.id.ll_sina1).getVisibility());
        CertifySecondActivity second = open(open(ed, R.id.certifyView), R.id.condition);
        type(second, R.id.nameInput, "张三");
        type(second, R.id.idInput, "110101199001011234");
        second.findViewById(R.id.auth).performClick();
        Screen.waitFor(second::isFinishing);

        // The editor updates its rows on resume, and after certification the Sina rows must show.
        c.pause().resume();
        Screen.waitFor(() -> ed.findViewById(R.id.ll_sina4).getVisibility() == View.VISIBLE);
        assertEquals("账户信息", text(ed, R.id.tv_sina1));
        CommonWebViewActivity web = open(ed, R.id.ll_sina2);
        // The row passes the page URL and title to CommonWebViewActivity as extras.
        assertEquals(server.url() + "page/sina/escrow", web.getIntent().getStringExtra("url"));
        assertEquals("资金托管", web.getIntent().getStringExtra("title"));
        assertNull(started(ed, R.id.certifyView)); // certified: the certification row opens nothing
    }

    @Test
    public void changeAvatar() throws Exception {
        login();
        String before = info().getAsJsonObject("user").get("avatar").getAsString();
        AccountEditorActivity ed = editor().get();
        Intent pick = started(ed, R.id.avatarView);
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        // The avatar picker allows exactly one photo.
        assertEquals(1, pick.getIntExtra("MAX_COUNT", 0));
        shadowOf(ed).receiveResult(pick, Activity.RESULT_OK, picked(png()));

        // After the pick, the editor starts the crop screen, which is built from that intent so it
        // crops the picked file.
        Intent cropIntent = shadowOf(ed).getNextStartedActivity();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        // button1 confirms the crop; the crop screen's result intent is then handed back to the
        // editor as the crop result.
        crop.findViewById(android.R.id.button1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(ed).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        // Polls the server until the avatar URL differs from the earlier one, then waits for that
        // same URL to reach the user stored in Realm.
        Screen.waitFor(() -> !before.equals(info().getAsJsonObject("user").get("avatar").getAsString()));
        String after = info().getAsJsonObject("user").get("avatar").getAsString();
        Screen.waitFor(() -> after.equals(realm(r -> RealmConstants.Account.getUser(r).getAvatar())));
    }

    // ---- about ----

    @Test
    public void aboutPages() {
        login();
        AboutActivity about = open(editor().get(), R.id.aboutView);
        assertTrue(Screen.texts(about).contains("示例理财  4.2.7"));
        // The rating row opens the app's market page, built from its package name.
        Intent market = started(about, R.id.socoreView);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + about.getPackageName(), market.getDataString());

        ReflcetProblemActivity reflect = open(about, R.id.reflectView);
        reflect.findViewById(R.id.confirmButton).performClick();
        // Confirming the feedback screen closes it.
        assertTrue(reflect.isFinishing());

        ContactUsActivity contact = open(about, R.id.contactView);
        Intent custom = started(contact, R.id.customView);
        assertEquals(Intent.ACTION_DIAL, custom.getAction());
        // The customer-service and cooperation rows each start a dial intent with a fixed number.
        assertEquals("tel:4000000000", custom.getDataString());
        assertEquals("tel:01000000000", started(contact, R.id.coopView).getDataString());
        IntroduceActivity intro = open(about, R.id.introduceView);
        // The introduction page loads about from the configured host.
        assertEquals(server.url() + "about", shadowOf((android.webkit.WebView)
                ((android.view.ViewGroup) intro.findViewById(R.id.content_container)).getChildAt(0)).getLastLoadedUrl());
    }
}
