/*
 * Signs in through LoginActivity against the StubServer and returns the activity once it has
 * closed. The SMS code is read back from the server rather than guessed. Success is judged from
 * the account stored in Realm, so callers can count on a saved user and access token.
 */
package com.melsarix.qsc;

import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.melsarix.qsc.activities.LoginActivity;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;
import com.melsarix.stubserver.StubServer;

import io.realm.Realm;

import org.robolectric.Robolectric;

/** Signs in as a user does: phone, the SMS code the server issued, then the login button. */
public final class Session {

    private Session() {
    }

    public static LoginActivity login(StubServer server, String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneNumberInput)).setText(phone);
        login.findViewById(R.id.safeCodeSend).performClick();
        // Sending the code is asynchronous, so there is nothing to type until the server has
        // recorded a code for this phone.
        Screen.waitFor(() -> server.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.safeCodeInput)).setText(server.lastSmsCode(phone));
        login.findViewById(R.id.login).performClick();
        Screen.waitFor(() -> {
            Realm realm = RealmHelper.getDefaultRealm();
            try {
                // Both parts are needed: the account must no longer need login and must also hold
                // a user before the sign-in counts as done.
                return !RealmConstants.Account.needLogin(realm) && RealmConstants.Account.getUser(realm) != null;
            } finally {
                realm.close();
            }
        });
        Screen.waitFor(login::isFinishing);
        assertNotNull(RealmConstants.Account.getAccessToken(RealmHelper.getDefaultRealm()));
        return login;
    }
}
