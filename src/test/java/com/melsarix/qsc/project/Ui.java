/*
 * Test helpers for the project tests: getting a RecyclerView row once it is laid out, finding a
 * fragment of a given type, signing in and certifying through the app's own screens, and calling
 * the stub server directly. login and certify both end with forgetStarted, which drains the queue
 * of activity starts that Robolectric recorded during those steps. api reads the access token from
 * the default Realm, so a sign-in must come before it.
 */
package com.melsarix.qsc.project;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.melsarix.qsc.R;
import com.melsarix.qsc.Screen;
import com.melsarix.qsc.Session;
import com.melsarix.qsc.activities.certify.CertifySecondActivity;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;
import com.melsarix.stubserver.StubServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the project tests: list rows, nested fragments, certification and direct server calls. */
final class Ui {

    /**
     * Only static helpers; never instantiated.
     */
    private Ui() {
    }

    /** The row at a list position, scrolled into view and laid out. */
    static View row(RecyclerView list, int position) {
        // Scrolling only requests a position; its view holder exists after a later layout pass,
        // hence the polling below.
        list.scrollToPosition(position);
        // Each poll advances Screen by 20 and then checks whether a holder is now bound to the
        // position.
        Screen.waitFor(() -> {
            Screen.advance(20);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // Looked up again because the wait keeps no result.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Only fragments held directly by the activity's support manager are checked; isInstance
        // also matches subclasses, and the first match wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        // No match fails the test, naming the wanted type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Signs in (Session.login) and forgets the screens the sign-in opened. */
    static void login(StubServer server, String phone) {
        Session.login(server, phone);
        forgetStarted();
    }

    static void forgetStarted() {
        // Each call pops one recorded start intent, so looping until null empties the queue.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** Certifies the signed-in user on the certification screen, as a user does. */
    static void certify() {
        // setup() runs the activity through create, start and resume.
        CertifySecondActivity c = Robolectric.buildActivity(CertifySecondActivity.class).setup().get();
        ((EditText) c.findViewById(R.id.nameInput)).setText("张三");
        ((EditText) c.findViewById(R.id.idInput)).setText("110101199003071234");
        c.findViewById(R.id.auth).performClick();
        // Done once the default Realm account no longer needs certification, meaning the server's
        // reply has been stored.
        Screen.waitFor(() -> !RealmConstants.Account.needCertify(RealmHelper.getDefaultRealm()));
        // Starts made by the certification screen are dropped as well.
        forgetStarted();
    }

    /** A call to the server with the signed-in user's token; returns the body. */
    static String api(String root, String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(root + path).openConnection();
        // Redirects are not followed, so a 3xx Location can be handed back to the caller.
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod(method);
        String token = RealmConstants.Account.getAccessToken(RealmHelper.getDefaultRealm());
        // Fails the test when nobody is signed in.
        assertNotNull(token);
        c.setRequestProperty("Authorization", "Bearer " + token);
        // A null json sends no body and no Content-Type.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Reading a header sends the request, including any body written above.
        String location = c.getHeaderField("Location");
        // Status 400 or above reads the error stream, which may be null.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(out);
        }
        // A Location header takes precedence over the body: a 302 returns the target, a 200
        // returns the body text.
        return location != null ? location : out.toString(StandardCharsets.UTF_8);
    }
}
