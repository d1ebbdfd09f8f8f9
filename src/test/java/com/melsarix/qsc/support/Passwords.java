package com.melsarix.qsc.support;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melsarix.qsc.R;
import com.melsarix.qsc.Screen;
import com.melsarix.qsc.account.password.PasswordEvent;
import com.melsarix.qsc.activities.password.PasswordActivity;
import com.melsarix.qsc.http.PasswordApi;
import com.melsarix.qsc.http.ServiceFactory;
import com.melsarix.qsc.http.model.PasswordPost;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The payment password page as the app opens it, and what the server accepts. */
final class Passwords {

    private Passwords() {
    }

    static PasswordActivity open(String action, int requestCode, int title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class).setAction(action)
                .putExtra("requestCode", requestCode).putExtra("toolbarTitle", R.string.activity_password_pay)
                .putExtra("title", title);
        return Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
    }

    /** Sets a first password on the page (six digits twice) and waits for the stored flag. */
    static void set(String password) {
        PasswordActivity page = open("slide_left_in", -1, R.string.password_setup_first_step);
        Buyer.type(page, password);
        Buyer.type(page, password);
        Screen.waitFor(page::isFinishing);
        assertTrue(RealmConstants.Account.hasPassword(RealmHelper.getDefaultRealm()));
    }

    /** Whether the server takes this password (POST security/password through the app's API). */
    static boolean accepted(String password) {
        PasswordPost post = new PasswordPost();
        post.password = password;
        try {
            ServiceFactory.createService(PasswordApi.class, null, true).verifyPassword(post).toBlocking().first();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Collects PasswordEvents from the app's EventBus. */
    public static class Events {
        final List<PasswordEvent> list = new ArrayList<>();

        public void onEvent(PasswordEvent event) {
            list.add(event);
        }
    }
}
