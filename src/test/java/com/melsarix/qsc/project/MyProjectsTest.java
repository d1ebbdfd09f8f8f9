/*
 * These tests cover the project lists reached from the "me" tab and the background project sync.
 * open() clicks an entry in MainActivity's SettingFragment and returns the screen that the click
 * started. Tests that need a backed project first log in, certify and call backFirstProject, which
 * adds an address, orders p-0001 with that address and follows the cashier link. After that, the
 * backed list and the supervision list each hold one project. assertOpensDetail checks that
 * clicking a row starts ProjectDetailActivity with the row's uuid. The sync test runs
 * QscIntentService in place and reads the result back from the default Realm.
 */
package com.melsarix.qsc.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melsarix.qsc.AppTest;
import com.melsarix.qsc.R;
import com.melsarix.qsc.Screen;
import com.melsarix.qsc.activities.LoginActivity;
import com.melsarix.qsc.activities.MainActivity;
import com.melsarix.qsc.activities.file.FileListActivity;
import com.melsarix.qsc.activities.project.ProjectDetailActivity;
import com.melsarix.qsc.activities.project.ProjectSuperviseDetailActivity;
import com.melsarix.qsc.activities.project.ProjectSuperviseDownloadActivity;
import com.melsarix.qsc.activities.project.ProjectSuperviseListActivity;
import com.melsarix.qsc.activities.project.ProjectTypeBackedActivity;
import com.melsarix.qsc.activities.project.ProjectTypeFavoriteActivity;
import com.melsarix.qsc.realm.ProjectRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;
import com.melsarix.qsc.service.QscIntentService;
import com.melsarix.qsc.setting.SettingFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The "me" tab's project lists (backed, followed, supervision reports) and the background project sync. */
public class MyProjectsTest extends AppTest {

    /**
     * Used both for logging in and as the phone on the delivery address that backFirstProject
     * posts.
     */
    private static final String PHONE = "13912345678";

    /**
     * Built by the first open() call and reused by later calls in the same test. JUnit gives each
     * test method a fresh instance, so every test starts with null here.
     */
    private MainActivity main;

    /** Clicks an entry of the "me" tab and returns the screen it opened. */
    private <T extends Activity> T open(int entry) {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        // The entry id must belong to a view inside SettingFragment's layout; Screen.next(main)
        // then supplies the activity that the click started.
        Ui.fragment(main, SettingFragment.class).getView().findViewById(entry).performClick();
        return Screen.next(main);
    }

    /**
     * Returns capture group 1 of the first match, so the regex needs at least one group. The whole
     * text is the assertion message, so a failed match prints the server's full reply.
     */
    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        assertTrue(text, m.find());
        return m.group(1);
    }

    /** Backs p-0001 through the server's order and cashier pages (the support screens are another area's). */
    private void backFirstProject() throws Exception {
        String root = server.url();
        // The address has to exist before the order, because the order body refers to it by
        // address_id.
        Ui.api(root, "POST", "settings/addresses", "{\"recipient\":\"张三\",\"phone\":\"" + PHONE
                + "\",\"address\":\"人民路1号\",\"region\":{\"province_id\":1,\"city_id\":1},\"is_default\":true}");
        // A reply holding "address_id":7 yields "7", which is spliced unquoted into the order JSON
        // as a number.
        String address = find(Ui.api(root, "GET", "settings/addresses", null), "\"address_id\":(\\d+)");
        // The amount of 1000 is what the backed list later shows as "1000.0".
        String order = Ui.api(root, "POST", "projects/p-0001/order", "{\"invest_id\":101,\"quantity\":1,\"address_id\":"
                + address + ",\"amount\":1000,\"payment_type\":1}");
        // The order reply carries a cashier/order/ link, and its word-character segment is
        // requested under pay/order/. The paid page must contain kill-webview, the same link that
        // CommonWebViewActivity treats as its close signal.
        String paid = Ui.api(root, "GET", "pay/order/" + find(order, "cashier/order/(\\w+)"), null);
        assertTrue(paid, paid.contains("kill-webview"));
    }

    private static RecyclerView filled(Activity a, int rows) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.list);
        // Waits for exactly the given count, so a list with extra header or footer rows needs
        // those rows counted in.
        Screen.waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private void assertOpensDetail(Activity from, View row, String uuid) {
        row.performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the next
        // start that follows the click.
        Intent detail = shadowOf(from).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(uuid, detail.getStringExtra("uuid"));
    }

    @Test
    public void backedProjectsListTheSupportedProject() throws Exception {
        Ui.login(server, PHONE);
        Ui.certify();
        backFirstProject();
        ProjectTypeBackedActivity backed = open(R.id.projectSupported);
        View row = Ui.row(filled(backed, 1), 0);
        assertEquals("老街火锅旗舰店", text(row, R.id.title));
        // the amount paid and the share held
        assertEquals("1000.0", text(row, R.id.totalAmount));
        assertEquals("0.10%", text(row, R.id.sellRatio));
        assertOpensDetail(backed, row, "p-0001");
    }

    @Test
    public void followedProjectsNeedLoginAndListNewestFirst() throws Exception {
        // A logged-out click on the followed entry leads to LoginActivity instead. This call also
        // builds main, which the later open() reuses after logging in.
        assertEquals(LoginActivity.class.getName(), open(R.id.projectFocus).getClass().getName());
        Ui.login(server, PHONE);
        // p-0004 is followed before p-0007. Newest first therefore puts p-0004 in row 1, which is
        // the row whose click is checked below.
        Ui.api(server.url(), "POST", "users/projects/favorites/p-0004", null);
        Ui.api(server.url(), "POST", "users/projects/favorites/p-0007", null);
        ProjectTypeFavoriteActivity followed = open(R.id.projectFocus);
        RecyclerView list = filled(followed, 2);
        assertEquals("社区生鲜超市", text(Ui.row(list, 0), R.id.title));
        assertEquals("西湖精品民宿", text(Ui.row(list, 1), R.id.title));
        assertOpensDetail(followed, Ui.row(list, 1), "p-0004");
    }

    @Test
    public void supervisionReportsOfABackedProjectDownloadAndOpen() throws Exception {
        Ui.login(server, PHONE);
        Ui.certify();
        ProjectSuperviseListActivity none = open(R.id.supervision);
        String empty = none.getString(R.string.project_supervise_list_empty);
        // With nothing backed yet, the supervision list shows its empty-state text.
        Screen.waitFor(() -> Screen.texts(none).contains(empty));

        backFirstProject();
        // A second click on the same entry in the same MainActivity, now that p-0001 has been
        // backed.
        ProjectSuperviseListActivity reports = open(R.id.supervision);
        View project = Ui.row(filled(reports, 1), 0);
        assertEquals("老街火锅旗舰店", text(project, R.id.name));
        assertEquals("最新：2024年第二季度经营报告", text(project, R.id.description));
        assertFalse(Screen.texts(reports).contains(empty));
        project.performClick();

        ProjectSuperviseDetailActivity detail = Screen.next(reports);
        // The detail list has three rows. Row 0 leads to the project itself and row 2 is a report.
        RecyclerView items = filled(detail, 3);
        assertOpensDetail(detail, Ui.row(items, 0), "p-0001");
        View item = Ui.row(items, 2);
        assertEquals("2024年第一季度经营报告", text(item, R.id.name));
        // The click goes to the nameParent view inside the row, not to the row itself.
        item.findViewById(R.id.nameParent).performClick();

        ProjectSuperviseDownloadActivity download = Screen.next(detail);
        Button confirm = (Button) download.findViewById(R.id.confirm);
        String get = download.getString(R.string.project_supervise_download_download_label);
        String view = download.getString(R.string.project_supervise_download_view_label);
        // The button first has to show the download label while enabled. After the click, it must
        // show the view label while enabled before the second click opens the file list.
        Screen.waitFor(() -> confirm.isEnabled() && get.equals(confirm.getText().toString()));
        confirm.performClick();
        Screen.waitFor(() -> confirm.isEnabled() && view.equals(confirm.getText().toString()));
        confirm.performClick();
        FileListActivity files = Screen.next(download);
        assertTrue(Screen.texts(Ui.row(filled(files, 1), 0)).contains("report-1.pdf"));
    }

    @Test
    public void syncProjectServiceStoresTheProject() {
        Intent sync = new Intent(RuntimeEnvironment.getApplication(), QscIntentService.class)
                .setAction("syncProject").putExtra("projectUuid", "p-0005");
        // handleIntent runs the service's work on the test thread, so the Realm read right after
        // it needs no wait.
        Robolectric.buildIntentService(QscIntentService.class, sync).create().handleIntent();
        ProjectRealm stored = RealmConstants.Project.getProjectByUuid(RealmHelper.getDefaultRealm(), "p-0005");
        assertEquals("古城客栈", stored.getTitle());
        // The stored detail URL is the server root followed by page/detail/ and the uuid.
        assertEquals(server.url() + "page/detail/p-0005", stored.getDetailUrl());
    }
}
