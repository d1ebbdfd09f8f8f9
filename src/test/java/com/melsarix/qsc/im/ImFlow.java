package com.melsarix.qsc.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melsarix.qsc.R;
import com.melsarix.qsc.Screen;
import com.melsarix.qsc.activities.LoginActivity;
import com.melsarix.qsc.activities.MainActivity;
import com.melsarix.qsc.activities.im.ConversationActivity;
import com.melsarix.qsc.activities.im.ImManagerActivity;
import com.melsarix.qsc.im.group.browse.GroupBrowseFragment;
import com.melsarix.qsc.im.group.type.common.consult.ConsultFragment;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;
import com.melsarix.stubserver.StubServer;

import io.realm.Realm;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the IM tests: sign in from the group tab, the group lists, the chat, menus. */
final class ImFlow {
    static final String MANAGER = "13800138000";
    static final String NEW_USER = "13911112222";

    private ImFlow() {
    }

    /** Main, tab 2 ("聊天功能需要登录"), its login button, sign in; returns once chat is available. */
    static MainActivity connect(StubServer server, String phone) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab2).performClick();
        View overlay = main.findViewById(R.id.group_unavailable_view);
        assertTrue(Screen.texts(overlay).contains("聊天功能需要登录"));
        main.findViewById(R.id.unavailable_view_login).performClick();
        LoginActivity login = Screen.next(main);
        ((EditText) login.findViewById(R.id.phoneNumberInput)).setText(phone);
        login.findViewById(R.id.safeCodeSend).performClick();
        Screen.waitFor(() -> server.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.safeCodeInput)).setText(server.lastSmsCode(phone));
        login.findViewById(R.id.login).performClick();
        Screen.waitFor(() -> overlay.getVisibility() == View.GONE);
        // a new user is also offered certification; leave that screen unopened
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drained
        }
        return main;
    }

    /** The list of an inner tab of the group screen, laid out once it has rows. */
    static RecyclerView list(MainActivity main, Class<? extends Fragment> page) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupBrowseFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(c)) {
                        RecyclerView list = (RecyclerView) c.getView().findViewById(R.id.list);
                        Screen.waitFor(() -> list.getAdapter().getItemCount() > 0);
                        return list;
                    }
                }
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** The row of a list that shows text. */
    static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screen.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + Screen.texts(list));
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1000, 2000);
    }

    /** The rong:// link from started, resolved through the manifest, opened as the chat screen. */
    static ActivityController<ConversationActivity> chat(Activity from, String targetId) {
        Screen.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent link = shadowOf(from).getNextStartedActivity();
        assertEquals("rong", link.getScheme());
        assertEquals(targetId, link.getData().getQueryParameter("targetId"));
        assertEquals(ConversationActivity.class.getName(),
                from.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        return Robolectric.buildActivity(ConversationActivity.class, link).setup();
    }

    /** Opens 老街火锅咨询群 (1002) from the consult tab, joining it if needed. */
    static ActivityController<ConversationActivity> consultChat(MainActivity main) {
        main.findViewById(R.id.groupSecond).performClick();
        row(list(main, ConsultFragment.class), "老街火锅咨询群").performClick();
        return chat(main, "1002");
    }

    /** The chat's rows (the conversation view is tagged rong_messages). */
    static List<String> rows(Activity chat) {
        return Screen.texts(chat.getWindow().getDecorView().findViewWithTag("rong_messages"));
    }

    static void send(Activity chat, String text) {
        ((EditText) chat.getWindow().getDecorView().findViewWithTag("rong_input")).setText(text);
        chat.getWindow().getDecorView().findViewWithTag("rong_send").performClick();
        Screen.waitFor(() -> true);
    }

    /** The chat's "用户信息" menu: the group's manager screen (of 1002), once info and members are shown. */
    static ImManagerActivity manager(Activity chat) {
        menu(chat, "用户信息");
        ImManagerActivity screen = Screen.next(chat);
        RecyclerView strip = (RecyclerView) screen.findViewById(R.id.im_manager_recyclerView);
        // group info, then the strip: "管理" and the 4 members
        Screen.waitFor(() -> Screen.texts(screen).contains("4人") && strip.getAdapter().getItemCount() == 5);
        return screen;
    }

    /** Taps the toolbar menu item with this title. */
    static void menu(Activity activity, String title) {
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        Screen.waitFor(() -> menu.size() > 0);
        for (int i = 0; i < menu.size(); i++) {
            if (title.equals(String.valueOf(menu.getItem(i).getTitle()))) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                Screen.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The texts of the dialog in front (tips, loading). */
    static List<String> dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? Collections.emptyList() : Screen.texts(d.getWindow().getDecorView());
    }

    /** A GET of the API as the signed-in user: what the server now holds. */
    static String api(StubServer server, String path) {
        Realm realm = RealmHelper.getDefaultRealm();
        String token = RealmConstants.Account.getAccessToken(realm);
        realm.close();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + token);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The group as the server now shows it to the signed-in user (joined, current_member…). */
    static JsonObject group(StubServer server, int id) {
        return new JsonParser().parse(api(server, "im/groups/" + id)).getAsJsonObject().getAsJsonObject("data");
    }

    /** The text of the QR code a bitmap shows, read with zxing. */
    static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    /** A QR code of text drawn with zxing into an Android bitmap, scale pixels a module. */
    static Bitmap encode(String text, int scale) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
        Bitmap b = Bitmap.createBitmap((m.getWidth() + 8) * scale, (m.getHeight() + 8) * scale, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int mx = x / scale - 4, my = y / scale - 4;
                boolean dark = mx >= 0 && my >= 0 && mx < m.getWidth() && my < m.getHeight() && m.get(mx, my);
                b.setPixel(x, y, dark ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    static String uuid() {
        Realm realm = RealmHelper.getDefaultRealm();
        try {
            return RealmConstants.Account.getUser(realm).getUuid();
        } finally {
            realm.close();
        }
    }
}
