package com.melsarix.qsc.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.melsarix.qsc.AppTest;
import com.melsarix.qsc.Session;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void phoneAndSmsCodeSignIn() {
        Session.login(server, "13912345678");
        assertFalse(RealmConstants.Account.needLogin(RealmHelper.getDefaultRealm()));
        assertEquals("13912345678", RealmConstants.Account.getUser(RealmHelper.getDefaultRealm()).getPhone());
        assertEquals("13912345678", JPushInterface.getAlias());
    }
}
