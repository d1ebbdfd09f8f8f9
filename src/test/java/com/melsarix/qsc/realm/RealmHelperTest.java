/*
 * Robolectric tests showing that RealmConstants.Account's sign-in and certification checks read an
 * AccountRealm from the default Realm, and that the local Realm does not see it. saveAccount
 * writes the account with id 0 through copyToRealmOrUpdate, so a second call replaces the first.
 * clear deletes the default Realm after each test, so every test starts with no account.
 */
package com.melsarix.qsc.realm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;

import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session lives in the default Realm; the "localRealm" configuration keeps its data apart. */
@RunWith(RobolectricTestRunner.class)
public class RealmHelperTest {

    /**
     * Deleting the default configuration's files leaves the next test an empty Realm.
     */
    @After
    public void clear() {
        Realm.deleteRealm(Realm.getDefaultConfiguration());
    }

    /**
     * The id is fixed at 0, so repeated saves update the same row; the token value is always "t".
     */
    private static void saveAccount(Realm realm, boolean tokenInvalid, String realName, String certNo) {
        TokenRealm token = new TokenRealm();
        token.setAccessToken("t");
        token.setInvalid(tokenInvalid);
        CertifyRealm certify = new CertifyRealm();
        certify.setRealName(realName);
        certify.setCertNo(certNo);
        AccountRealm account = new AccountRealm();
        account.setId(0);
        account.setToken(token);
        account.setCertify(certify);
        // Realm writes must happen inside a transaction.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();
    }

    @Test
    public void sessionIsReadFromTheDefaultRealmOnly() {
        Realm realm = RealmHelper.getDefaultRealm();
        // With no stored account, sign-in is required.
        assertTrue(RealmConstants.Account.needLogin(realm));

        saveAccount(realm, false, "张三", "110101199001011234");

        // A fresh default instance sees the committed account.
        Realm again = RealmHelper.getDefaultRealm();
        assertFalse(RealmConstants.Account.needLogin(again));
        assertFalse(RealmConstants.Account.needCertify(again));
        // The local configuration holds no account, so it reports no account and still requires
        // sign-in.
        Realm local = RealmHelper.getLocalRealm();
        assertNull(RealmConstants.Account.getAccount(local));
        assertTrue(RealmConstants.Account.needLogin(local));
    }

    @Test
    public void invalidTokenOrMissingCertNumberGateTheUser() {
        Realm realm = RealmHelper.getDefaultRealm();
        // An invalid token requires sign-in even though a token exists; an empty certificate
        // number requires certification.
        saveAccount(realm, true, "张三", "");
        assertTrue(RealmConstants.Account.needLogin(realm));
        assertTrue(RealmConstants.Account.needCertify(realm));
        // Rewriting id 0 with a valid token clears the sign-in requirement.
        saveAccount(realm, false, "张三", "110101199001011234");
        assertFalse(RealmConstants.Account.needLogin(realm));
    }
}
