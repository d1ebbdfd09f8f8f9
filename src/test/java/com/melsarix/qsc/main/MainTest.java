/*
 * Covers the main screen and related screens against the stub server. Helpers open `MainActivity`
 * on a given tab through its `index` extra, clear and read the queue of started activities, and
 * find the WebView inside any activity. `announce` restarts the stub server with a seed that
 * reports a chosen app version, so the start-up version check shows a forced or optional upgrade
 * dialog. That dialog's download is traced through the download manager, a fake downloads provider
 * and the completion broadcast to the installer intent, and separately through the intent
 * service's upgrade action. Other tests check web page addresses, the file list and PDF viewer,
 * the password box and the tab strip.
 */
package com.melsarix.qsc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.joanzapata.pdfview.PDFView;
import com.melsarix.library.widget.indicator.DotIndicatorView;
import com.melsarix.library.widget.password.PwdDisplayView;
import com.melsarix.library.widget.tab.PagerSlidingTabStrip;
import com.melsarix.qsc.AppTest;
import com.melsarix.qsc.R;
import com.melsarix.qsc.Screen;
import com.melsarix.qsc.Session;
import com.melsarix.qsc.activities.BannerActivity;
import com.melsarix.qsc.activities.BrandDetailActivity;
import com.melsarix.qsc.activities.CommonWebViewActivity;
import com.melsarix.qsc.activities.IntroduceActivity;
import com.melsarix.qsc.activities.JpushWebActivity;
import com.melsarix.qsc.activities.LawStatementActivity;
import com.melsarix.qsc.activities.LoginActivity;
import com.melsarix.qsc.activities.MainActivity;
import com.melsarix.qsc.activities.RadarHelpActivity;
import com.melsarix.qsc.activities.file.FileListActivity;
import com.melsarix.qsc.activities.file.PdfViewActivity;
import com.melsarix.qsc.im.common.eventbus.SwitchEvent;
import com.melsarix.qsc.im.group.code.join.ScanQRCodeActivity;
import com.melsarix.qsc.realm.ShareRealm;
import com.melsarix.qsc.realm.helper.RealmHelper;
import com.melsarix.qsc.service.QscIntentService;
import com.melsarix.stubserver.StubServer;

import de.greenrobot.event.EventBus;

import io.realm.Realm;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

/** The main screen (tabs, dot, scan menu, back, upgrade, push alias), web pages, files and PDF, library widgets. */
public class MainTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The `index` extra chooses which page and tab the main screen shows.
     */
    private Intent index(int n) {
        return new Intent(app, MainActivity.class).putExtra("index", n);
    }

    private MainActivity main(int n) {
        return Robolectric.buildActivity(MainActivity.class, index(n)).setup().get();
    }

    /**
     * Empties the application's queue of started intents, one per call, so a later check sees only
     * what the next step starts.
     */
    private void drainStarted() {
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
    }

    /**
     * Removes and returns the class of the next activity started from `from`; a null intent here
     * fails the test with an exception.
     */
    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Restarts the server with a seed whose android app status announces this version. */
    private void announce(String version, String minVersion) throws Exception {
        // Reads the default seed and edits only the android entry, setting its version, its
        // minimum version and a download path named after the version.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/stubserver-seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject android = seed.getAsJsonObject("app").getAsJsonObject("android");
        android.addProperty("version", version);
        android.addProperty("min_version", minVersion);
        android.addProperty("url", "download/qsc-" + version + ".apk");
        Path file = Files.createTempFile("seed", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        // The running server is stopped and a new one started with the edited seed, which it finds
        // through the `qsc.seed` property.
        server.stop();
        System.setProperty("qsc.seed", file.toString());
        try {
            server = StubServer.start(0);
        } finally {
            // The property is cleared even if the start fails, so later servers start from the
            // default seed.
            System.clearProperty("qsc.seed");
        }
        // Points the app at the new server's address, which can differ from the old one's.
        System.setProperty("qsc.api.url", server.url());
    }

    /** The upgrade dialog shown after the version check (pages' loading dialogs may come later). */
    private static AlertDialog upgradeDialog(android.app.Dialog previous) {
        // One-element array so the lambda can hand its result back.
        AlertDialog[] found = new AlertDialog[1];
        Screen.waitFor(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                // Skips `previous` so a second check does not return a dialog found earlier; when
                // several match, the last one in the list is kept.
                if (d instanceof AlertDialog && d != previous && d.isShowing()) {
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The id of the download the upgrade enqueued, kept in SP downloadqst/qst. */
    private long downloadId() {
        // Waits until the key exists, so the -1 default below is never what a test gets back.
        Screen.waitFor(() -> app.getSharedPreferences("downloadqst", Context.MODE_PRIVATE).contains("qst"));
        return app.getSharedPreferences("downloadqst", Context.MODE_PRIVATE).getLong("qst", -1);
    }

    private static WebView webView(View v) {
        // Depth-first search that returns the first WebView found, or null when the tree has none.
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    private static String loaded(Activity a) {
        // The URL the activity's WebView last loaded.
        return shadowOf(webView(a.getWindow().getDecorView())).getLastLoadedUrl();
    }

    @Test
    public void indexExtraSelectsTabAndPageAlsoOnNewIntent() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, index(2)).setup();
        MainActivity main = controller.get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tab2).isSelected());
        assertEquals(0xFFF08300, ((TextView) main.findViewById(R.id.tab2)).getCurrentTextColor()); // the accent
        // offscreen limit 4: every page is created, also the one two steps away
        assertEquals(4, main.getSupportFragmentManager().getFragments().stream().filter(f -> f != null).count());

        controller.newIntent(index(1));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tab1).isSelected());
        assertFalse(main.findViewById(R.id.tab2).isSelected());
        // A tab that loses selection returns to the grey text colour.
        assertEquals(0xFF888888, ((TextView) main.findViewById(R.id.tab2)).getCurrentTextColor());
    }

    @Test
    public void unreadDotFollowsSwitchEvents() {
        MainActivity main = main(0);
        DotIndicatorView tab2 = (DotIndicatorView) main.findViewById(R.id.tab2);
        EventBus.getDefault().post(new SwitchEvent("on"));
        Screen.waitFor(() -> true);
        assertTrue(tab2.isDotShown());
        // A value other than on or off leaves the dot as it was.
        EventBus.getDefault().post(new SwitchEvent("unknown"));
        assertTrue(tab2.isDotShown());
        EventBus.getDefault().post(new SwitchEvent("off"));
        Screen.waitFor(() -> true);
        assertFalse(tab2.isDotShown());
    }

    @Test
    public void scanMenuNeedsLogin() {
        MainActivity main = main(0);
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        Screen.waitFor(() -> toolbar.getMenu().findItem(R.id.action_scan_code) != null);
        // Drained first so the assertion reads the activity started by this tap, not one from
        // start-up.
        drainStarted();
        toolbar.getMenu().performIdentifierAction(R.id.action_scan_code, 0);
        // Logged out, the scan item shows a toast and opens login; after logging in the same item
        // opens the scanner.
        assertEquals("登录后即可使用扫一扫", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(main));

        Session.login(server, "13800138000");
        drainStarted();
        toolbar.getMenu().performIdentifierAction(R.id.action_scan_code, 0);
        assertEquals(ScanQRCodeActivity.class.getName(), started(main));
    }

    @Test
    public void backSendsTheTaskToTheBackground() {
        MainActivity main = main(0);
        // Back moves the task to the background instead of finishing the main screen.
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    @Test
    public void startChecksTheVersionAndSavesTheShareContent() {
        main(0);
        // Polls the realm, opening and closing it on each try, until start-up has saved the share
        // content.
        Screen.waitFor(() -> {
            Realm realm = RealmHelper.getDefaultRealm();
            try {
                return realm.where(ShareRealm.class).findFirst() != null;
            } finally {
                realm.close();
            }
        });
        Realm realm = RealmHelper.getDefaultRealm();
        ShareRealm share = realm.where(ShareRealm.class).findFirst();
        assertEquals("示例理财", share.getTitle());
        assertEquals(server.url() + "page/share/app", share.getUrl());
        realm.close();
        // the app is the announced version: no upgrade dialog
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof AlertDialog));
    }

    @Test
    public void forcedUpdateOffersOnlyUpgradeOrExit() throws Exception {
        // The minimum version equals the announced one, which makes the upgrade mandatory.
        announce("4.3.0", "4.3.0");
        MainActivity main = main(0);
        AlertDialog dialog = upgradeDialog(null);
        assertTrue(Screen.texts(dialog.getWindow().getDecorView())
                .containsAll(Arrays.asList("发现新版本", "修复已知问题，提升稳定性", "立即升级", "退出")));
        // A forced upgrade cannot be cancelled; its negative button exits by finishing the main
        // screen.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screen.waitFor(main::isFinishing);

        main(0);
        // A second start shows the dialog again; passing the first dialog keeps it from being
        // returned here.
        AlertDialog again = upgradeDialog(dialog);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the upgrade enqueues a download whose id is kept in shared preferences.
        long id = downloadId();
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
        assertEquals(server.url() + "download/qsc-4.3.0.apk", shadowOf(request).getUri().toString());
        // The package is saved under the app's external files directory with the version in its
        // name, and a progress dialog is shown while it downloads.
        assertEquals(new File(app.getExternalFilesDir("qsc/download"), "qsc-4.3.0.apk").getPath(),
                shadowOf(request).getDestination().getPath());
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** Answers the download's file path as the system's downloads provider does. */
    public static class Downloads extends ContentProvider {
        /**
         * The file path every query answers with; the test sets it before registering the
         * provider.
         */
        static String data;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Ignores the URI, projection and selection and returns one row holding `data` in the
            // `_data` column.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            cursor.addRow(new Object[] {data});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void optionalUpdateCanBeSkippedOrDownloadedAndInstalled() throws Exception {
        // The minimum version is below the announced one, so the upgrade is optional.
        announce("4.3.0", "4.0.0");
        main(0);
        AlertDialog dialog = upgradeDialog(null);
        // An optional upgrade can be cancelled, and declining it enqueues no download.
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screen.waitFor(() -> !dialog.isShowing());
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(manager).getRequestCount());

        main(0);
        upgradeDialog(dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        long id = downloadId();
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        // Marks the download complete and points the fake downloads provider at its destination,
        // as the system would.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Downloads.data = shadowOf(request).getDestination().getPath();
        // Registers the provider under the `downloads` authority so queries made on the completion
        // broadcast reach it.
        Robolectric.setupContentProvider(Downloads.class, "downloads");
        drainStarted();

        // A completion for any other id (here the enqueued id plus 7) must not start the
        // installer.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 7));
        Screen.waitFor(() -> true);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Completion of the enqueued id opens the installer on the downloaded file.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Screen.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(new File(Downloads.data)), install.getData());
    }

    /** Records the ids notifications are posted under (the upgrade download cancels its own when done). */
    @Implements(NotificationManager.class)
    public static class Notified extends ShadowNotificationManager {
        /**
         * Static, so it is shared across tests and is cleared at the start of the test that reads
         * it.
         */
        static final List<Integer> ids = new ArrayList<>();

        @Implementation
        @Override
        protected void notify(int id, Notification notification) {
            // The id is recorded and the notification still goes through the normal shadow.
            ids.add(id);
            super.notify(id, notification);
        }
    }

    @Test
    @Config(shadows = Notified.class)
    public void upgradeActionDownloadsThePackageAndOpensTheInstaller() throws Exception {
        Notified.ids.clear();
        Intent upgrade = new Intent(app, QscIntentService.class).setAction("upgrade")
                .putExtra("url", server.url() + "download/qsc-4.3.0.apk");
        // Runs the service's upgrade action synchronously on the test thread.
        Robolectric.buildIntentService(QscIntentService.class, upgrade).create().handleIntent();
        // This path downloads into internal files, unlike the dialog path, and starts the
        // installer once the file is written.
        File file = new File(app.getFilesDir(), "qsc-4.3.0.apk");
        assertEquals("stand-in package qsc-4.3.0.apk", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertTrue(Notified.ids.contains(526111));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(file), install.getData());
    }

    @Test
    public void loggedOutStartClearsThePushAliasLoggedInKeepsIt() {
        // A leftover alias from an earlier session must be cleared when the main screen starts
        // logged out.
        JPushInterface.setAlias(app, "13900000000", null);
        main(0);
        assertEquals("", JPushInterface.getAlias());

        Session.login(server, "13800138000");
        assertEquals("13800138000", JPushInterface.getAlias());
        main(0);
        // Starting the main screen while logged in keeps the login's alias.
        assertEquals("13800138000", JPushInterface.getAlias());
    }

    @Test
    public void webPagesLoadTheirAddressesOnTheServer() {
        String root = server.url();
        MainActivity main = main(3);
        main.findViewById(R.id.help).performClick();
        // Each help, about, policy and risk page loads a fixed path under the server's address.
        assertEquals(root + "help", loaded(Screen.next(main)));
        assertEquals(root + "about", loaded(Robolectric.buildActivity(IntroduceActivity.class).setup().get()));
        assertEquals(root + "policy/protocol", loaded(Robolectric.buildActivity(LawStatementActivity.class).setup().get()));
        RadarHelpActivity radar = Robolectric.buildActivity(RadarHelpActivity.class).setup().get();
        assertEquals(root + "risk", loaded(radar));
        assertTrue(Screen.texts(radar).contains("项目雷达图"));

        String page = root + "page/banner/1";
        CommonWebViewActivity common = Robolectric.buildActivity(CommonWebViewActivity.class,
                new Intent(app, CommonWebViewActivity.class).putExtra("url", page).putExtra("title", "钱包说明")).setup().get();
        assertEquals(page, loaded(common));
        assertTrue(Screen.texts(common).contains("钱包说明"));
        assertEquals(page, loaded(Robolectric.buildActivity(JpushWebActivity.class,
                new Intent(app, JpushWebActivity.class).putExtra("url", page)).setup().get()));
        BannerActivity banner = Robolectric.buildActivity(BannerActivity.class,
                new Intent(app, BannerActivity.class).putExtra("url", page)).setup().get();
        assertEquals(page, loaded(banner));
        // The banner's WebView appends the app's own user agent token.
        assertTrue(webView(banner.getWindow().getDecorView()).getSettings().getUserAgentString().endsWith(" QSC_Android/3.0"));
        BrandDetailActivity brand = Robolectric.buildActivity(BrandDetailActivity.class,
                new Intent(app, BrandDetailActivity.class).putExtra("url", page)).setup().get();
        // The brand page loads its URL later, so it is awaited instead of asserted at once.
        Screen.waitFor(() -> page.equals(loaded(brand)));
    }

    @Test
    public void fileListOpensAPdfWithItsPages() throws Exception {
        File dir = new File(app.getFilesDir(), "agreement");
        dir.mkdirs();
        // Unpacks the first entry of the server's agreement zip into the folder the file list
        // reads.
        try (ZipInputStream zip = new ZipInputStream(new URL(server.url() + "files/agreement-p-0001.zip").openStream())) {
            Files.copy(zip, new File(dir, zip.getNextEntry().getName()).toPath());
        }
        FileListActivity list = Robolectric.buildActivity(FileListActivity.class, new Intent(app, FileListActivity.class)
                .putExtra("path", dir.getPath()).putExtra("title", R.string.activity_protocol)).setup().get();
        // The folder holds exactly one file, so exactly one row is expected.
        Screen.waitFor(() -> ((RecyclerView) list.findViewById(R.id.list)).getChildCount() == 1);
        assertTrue(Screen.texts(list).containsAll(Arrays.asList("项目协议", "agreement-p-0001.pdf")));

        ((RecyclerView) list.findViewById(R.id.list)).getChildAt(0).performClick();
        PdfViewActivity pdf = Screen.next(list);
        PDFView pdfView = (PDFView) pdf.findViewById(R.id.pdfView);
        // The viewer must render the single-page PDF.
        Screen.waitFor(() -> pdfView.getPageCount() == 1);
    }

    @Test
    public void passwordBoxFillsSixDigitsAndHonoursTheLock() {
        PwdDisplayView box = new PwdDisplayView(app);
        int[] full = {0};
        box.setListener(() -> full[0]++);
        // Splitting on the empty string yields the five single digits.
        for (String digit : "12345".split("")) {
            box.addDigit(digit);
        }
        assertFalse(box.isFull());
        assertEquals(0, full[0]);
        // The sixth digit fills the box and calls the listener once.
        box.addDigit("6");
        assertTrue(box.isFull());
        assertEquals("123456", box.getPassword());
        assertEquals(1, full[0]);
        // Once full, a new digit replaces the last one and the listener fires again: 123456
        // becomes 123457.
        box.addDigit("7");
        assertEquals("123457", box.getPassword());
        assertEquals(2, full[0]);

        // With the lock on, adding a digit is ignored but deleting still works, so 123457 becomes
        // 12345.
        box.setLock(true);
        box.addDigit("8");
        box.deleteDigit();
        assertEquals("12345", box.getPassword());
        assertFalse(box.isFull());
        box.setLock(false);
        box.clearDigits();
        assertEquals("", box.getPassword());
    }

    @Test
    public void tabStripFollowsItsPager() {
        MainActivity main = main(0);
        PagerSlidingTabStrip strip = (PagerSlidingTabStrip) main.findViewById(R.id.slidingTabs);
        LinearLayout tabs = (LinearLayout) strip.getChildAt(0);
        // Waits until the strip has built its tab views from the pager.
        Screen.waitFor(() -> tabs.getChildCount() > 2);
        ViewPager pager = (ViewPager) ((View) strip.getParent()).findViewById(R.id.viewPager);

        // Selection follows the pager both ways: moving the pager selects its tab, and clicking a
        // tab moves the pager.
        pager.setCurrentItem(2);
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());

        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
    }
}
