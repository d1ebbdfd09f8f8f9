package com.melsarix.qsc.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melsarix.qsc.AppTest;
import com.melsarix.qsc.R;
import com.melsarix.qsc.Screen;
import com.melsarix.qsc.Session;
import com.melsarix.qsc.activities.MainActivity;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;
import com.melsarix.stubserver.StubServer;


import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Base of the wallet, bank card, bonus and transaction tests, with their shared steps. */
abstract class Fx extends AppTest {

    static final String PHONE = "13912340001";
    static final String CARD = "6222020200001234";

    static <T> T realm(Function<Realm, T> read) {
        Realm realm = RealmHelper.getDefaultRealm();
        try {
            return read.apply(realm);
        } finally {
            realm.close();
        }
    }

    /** Signs in as PHONE; drops the screens the sign-in started (certification prompt). */
    static void login(StubServer server) {
        Session.login(server, PHONE);
        while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the started-activity queue is shared by all activities
        }
    }

    /** Signs in, gets certified on the server, and signs in again so the stored account is certified. */
    static void certifiedUser(StubServer server) {
        login(server);
        api(server, "POST", "settings/certify", "{\"real_name\":\"张三\",\"cert_no\":\"110101199001011234\",\"investor_type\":\"1\"}");
        login(server);
        Screen.waitFor(() -> !realm(RealmConstants.Account::needCertify));
    }

    /** A certified user with a card bound through the web bind page. */
    static void userWithCard(StubServer server) {
        certifiedUser(server);
        submitBindForm(api(server, "GET", "settings/cards", null).getAsJsonObject("data").get("url").getAsString());
    }

    /** Fills and submits the web bind page's form; returns where the server sends the web view. */
    static String submitBindForm(String pageUrl) {
        Matcher m = Pattern.compile("action=\"([^\"]+)\"").matcher(get(pageUrl, 200));
        assertTrue(m.find());
        return get(m.group(1) + "?bank=ICBC&card_no=" + CARD + "&phone=" + PHONE, 302);
    }

    /** Pays the action link of a cashier page; returns where the server sends the web view. */
    static String payCashier(String pageUrl) {
        Matcher m = Pattern.compile("id=\"confirm\" href=\"([^\"]+)\"").matcher(get(pageUrl, 200));
        assertTrue(m.find());
        return get(m.group(1).replace("&amp;", "&"), 302);
    }

    static void recharge(StubServer server, String amount) {
        payCashier(api(server, "POST", "users/wallet/order", "{\"amount\":" + amount + ",\"payment_type\":14}")
                .getAsJsonObject("data").get("url").getAsString());
    }

    /** Backs tier 101 (1000 元) of project p-0001 through the order and cashier links. */
    static void backProject(StubServer server) {
        api(server, "POST", "settings/addresses", "{\"recipient\":\"张三\",\"phone\":\"" + PHONE
                + "\",\"address\":\"人民路1号\",\"is_default\":true,\"region\":{\"province_id\":1,\"city_id\":1,\"area_id\":1}}");
        int address = api(server, "GET", "settings/addresses", null).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("address_id").getAsInt();
        payCashier(api(server, "POST", "projects/p-0001/order", "{\"invest_id\":101,\"quantity\":1,\"amount\":1000,\"payment_type\":14,\"address_id\":"
                + address + "}").getAsJsonObject("data").get("url").getAsString());
    }

    static double balance(StubServer server) {
        return api(server, "GET", "users/wallet", null).getAsJsonObject("data").get("balance").getAsDouble();
    }

    /** A request with the signed-in user's token, as the app sends it. */
    static JsonObject api(StubServer server, String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Bearer " + realm(RealmConstants.Account::getAccessToken));
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            String text = read(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream());
            assertTrue(path + ": " + text, c.getResponseCode() < 400);
            return new JsonParser().parse(text).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** GET without following redirects: the body for 200, the Location for 302. */
    static String get(String url, int status) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setInstanceFollowRedirects(false);
            assertEquals(url, status, c.getResponseCode());
            return status == 302 ? c.getHeaderField("Location") : read(c.getInputStream());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** The web view's client handed the URL the web page went to, as the WebView does. */
    static boolean webGoes(Activity web, String url) {
        WebView view = find(web.getWindow().getDecorView(), WebView.class);
        WebViewClient client = org.robolectric.Shadows.shadowOf(view).getWebViewClient();
        return client.shouldOverrideUrlLoading(view, url);
    }

    static String webUrl(Activity web) {
        return org.robolectric.Shadows.shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The main screen on its "me" tab (SettingFragment), as after a later launch. */
    static MainActivity meTab() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isFirstLaunch", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab3).performClick();
        Screen.waitFor(() -> main.findViewById(R.id.wallet) != null);
        return main;
    }

    /** Clicks the view and returns the screen it opens. */
    static <T extends Activity> T open(Activity from, int id) {
        from.findViewById(id).performClick();
        return Screen.next(from);
    }

    /** Like Screen.next, but keeps the controller, to take the screen through pause and resume. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> nextController(Activity from, int id) {
        from.findViewById(id).performClick();
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The row at the position, once the list has laid it out. */
    static View row(RecyclerView list, int position) {
        Screen.waitFor(() -> {
            Screen.advance(20);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Texts of every dialog shown so far (tips, confirmations). */
    static List<String> dialogs() {
        List<String> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null) {
                out.addAll(Screen.texts(d.getWindow().getDecorView()));
            }
        }
        return out;
    }

    static void click(Dialog dialog, int buttonId) {
        ((TextView) dialog.findViewById(buttonId)).performClick();
    }
}
