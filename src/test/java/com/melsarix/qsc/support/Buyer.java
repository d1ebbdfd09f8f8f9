/*
 * Prepares a buyer for the support tests. ready signs in with PHONE, certifies through
 * CertifySecondActivity and adds an address through AddressApi; when money is positive it also
 * creates a recharge order and follows the cashier page's pay link. openSupport goes from the
 * project detail screen to the support screen. footer, text and click then work on the support
 * list's last row, which is recognised by its confirm view. get performs plain HTTP GETs without
 * following redirects and backs both payLink and follow.
 */
package com.melsarix.qsc.support;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsarix.qsc.R;
import com.melsarix.qsc.Screen;
import com.melsarix.qsc.Session;
import com.melsarix.qsc.account.region.RegionBean;
import com.melsarix.qsc.activities.certify.CertifySecondActivity;
import com.melsarix.qsc.activities.password.PasswordActivity;
import com.melsarix.qsc.activities.project.ProjectDetailActivity;
import com.melsarix.qsc.activities.project.ProjectSupportActivity;
import com.melsarix.qsc.http.AddressApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.WalletApi;
import com.melsarix.qsc.http.model.AddressPost;
import com.melsarix.qsc.http.model.RechargeOrderPost;
import com.melsarix.stubserver.StubServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;

/** A signed-in, certified user with an address (and money) who opens a project's support screen. */
final class Buyer {

    /**
     * Used both to sign in and as the address phone.
     */
    static final String PHONE = "13911112222";

    private Buyer() {
    }

    /** Signs in, certifies on the app's certify screen and adds a default address. */
    static void ready(StubServer server, double money) {
        Session.login(server, PHONE);
        CertifySecondActivity certify = Robolectric.buildActivity(CertifySecondActivity.class).setup().get();
        ((EditText) certify.findViewById(R.id.nameInput)).setText("张三");
        ((EditText) certify.findViewById(R.id.idInput)).setText("110101199001011234");
        certify.findViewById(R.id.auth).performClick();
        // Waits for the certification screen to finish rather than checking Realm.
        Screen.waitFor(certify::isFinishing);
        // The address is added with isDefault 1.
        addAddress("幸福路1号", 1);
        // Zero or negative money skips the recharge.
        if (money > 0) {
            // Blocks until the order call's first result; its data.url is the cashier page
            // address.
            String page = ServiceFactory.createService(WalletApi.class, null, true)
                    .createRechargeOrder(order(money)).toBlocking().first().data.url;
            // Following the pay link performs the payment request; the redirect target is not
            // used.
            follow(payLink(page));
        }
    }

    static void addAddress(String street, int isDefault) {
        AddressPost post = new AddressPost();
        post.recipient = "张三";
        post.phone = PHONE;
        post.address = street;
        post.isDefault = isDefault;
        post.region = new RegionBean();
        // Fixed region ids: 100, 101 and 102.
        post.region.setProvinceId(100);
        post.region.setCityId(101);
        post.region.setAreaId(102);
        // Blocks until the call answers; an error surfaces as an exception and fails the caller.
        ServiceFactory.createService(AddressApi.class, null, true).addAddress(post).toBlocking().first();
    }

    private static RechargeOrderPost order(double amount) {
        RechargeOrderPost post = new RechargeOrderPost();
        post.amount = amount;
        return post;
    }

    /** Project detail (which stores the project), then its support button. */
    static ProjectSupportActivity openSupport(String uuid) {
        android.content.Intent intent = new android.content.Intent().putExtra("uuid", uuid);
        ProjectDetailActivity detail = Robolectric.buildActivity(ProjectDetailActivity.class, intent).setup().get();
        // The support button is polled until it becomes enabled on the detail screen.
        Screen.waitFor(() -> detail.findViewById(R.id.support).isEnabled());
        detail.findViewById(R.id.support).performClick();
        // The support activity that the click started, as Screen.next returns it.
        ProjectSupportActivity support = Screen.next(detail);
        String prompt = support.getString(R.string.project_support_address_select_toast);
        // Ready once the footer exists and the address text no longer equals the selection prompt,
        // meaning an address has been filled in.
        Screen.waitFor(() -> footer(support) != null && !text(support, R.id.address).equals(prompt));
        return support;
    }

    /** The footer row: last child of the support list. */
    static View footer(ProjectSupportActivity support) {
        RecyclerView list = (RecyclerView) support.findViewById(R.id.list);
        // The adapter's last position is scrolled to, and advancing by 20 gives it time to lay
        // out.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screen.advance(20);
        // The last attached child, or null when the list has no children.
        View last = list.getChildCount() == 0 ? null : list.getChildAt(list.getChildCount() - 1);
        // A last child without a confirm view, such as a project row, gives null.
        return last != null && last.findViewById(R.id.confirm) != null ? last : null;
    }

    static String text(ProjectSupportActivity support, int id) {
        View footer = footer(support);
        // A missing footer yields "", so callers that compare text never see null.
        return footer == null ? "" : ((TextView) footer.findViewById(id)).getText().toString();
    }

    static void click(ProjectSupportActivity support, int id) {
        // Assumes the footer is present.
        footer(support).findViewById(id).performClick();
    }

    /** Types six digits on the password keypad. */
    static void type(PasswordActivity page, String digits) {
        int[] keys = {R.id.input0, R.id.input1, R.id.input2, R.id.input3, R.id.input4, R.id.input5, R.id.input6,
                R.id.input7, R.id.input8, R.id.input9};
        for (char c : digits.toCharArray()) {
            // c - '0' turns a digit into its key index, for example '7' becomes 7 and presses
            // input7; a non-digit falls outside the array.
            page.findViewById(keys[c - '0']).performClick();
        }
    }

    /** The cashier page's pay link (id "confirm"). */
    static String payLink(String page) {
        // Captures the href of the element with id confirm; the attributes must appear in exactly
        // this order.
        Matcher m = Pattern.compile("id=\"confirm\" href=\"([^\"]+)\"").matcher(get(page, null));
        assertTrue(m.find());
        // HTML-escaped ampersands are restored, for example "a=1&amp;b=2" becomes "a=1&b=2".
        return m.group(1).replace("&amp;", "&");
    }

    /** GETs a link without following redirects; returns the redirect target. */
    static String follow(String link) {
        // A one-element array lets get hand back the Location header.
        String[] location = new String[1];
        get(link, location);
        return location[0];
    }

    /**
     * A null location means the header is not captured.
     */
    private static String get(String link, String[] location) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
            c.setInstanceFollowRedirects(false);
            if (location != null) {
                // Reading the header sends the request.
                location[0] = c.getHeaderField("Location");
            }
            // Status 400 or above reads the error stream instead.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
                 Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
                // The \A delimiter makes the whole stream a single token; an empty body returns
                // "".
                return s.useDelimiter("\\A").hasNext() ? s.next() : "";
            }
        } catch (java.io.IOException e) {
            // An I/O failure becomes an AssertionError, so the test fails.
            throw new AssertionError(e);
        }
    }
}
