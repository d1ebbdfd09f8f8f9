package com.melsarix.qsc.http.base;

import android.content.Context;

import com.melsarix.qsc.base.ExitEvent;
import com.melsarix.qsc.realm.AccountRealm;
import com.melsarix.qsc.realm.TokenRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.token.TokenManager;

import de.greenrobot.event.EventBus;
import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of presenters whose actions depend on the stored session (AccountRealm and TokenRealm,
 * both id 0): login, certification and bankcard checks, and logout.
 */
public class BaseSessionHandler extends BaseHttpHandler implements SessionHandler {

    public BaseSessionHandler(Context context) {
        super(context);
    }

    /**
     * True when no account or token is stored, or the token is flagged invalid.
     */
    public boolean needLogin() {
        Realm realm = getRealm();
        try {
            return RealmConstants.Account.needLogin(realm);
        } finally {
            realm.close();
        }
    }

    /**
     * True unless the stored certification has both a real name and a certificate number.
     */
    public boolean needCertify() {
        Realm realm = getRealm();
        try {
            return RealmConstants.Account.needCertify(realm);
        } finally {
            realm.close();
        }
    }

    public boolean hasBankcard() {
        Realm realm = getRealm();
        try {
            return RealmConstants.Account.hasBankcard(realm);
        } finally {
            realm.close();
        }
    }

    /**
     * Clears the stored session: the account is deleted with its token, user, certification,
     * bankcard, IM user and its own lists (addresses, bonus, transactions, supervisions); cached
     * projects stay. Then ExitEvent is posted so that screens showing the account refresh.
     */
    public void logout() {
        Realm realm = getRealm();
        try {
            AccountRealm account = RealmConstants.Account.getAccount(realm);
            TokenRealm token = RealmConstants.Token.getToken(realm);
            realm.beginTransaction();
            if (account != null) {
                delete(account.getToken());
                delete(account.getUser());
                delete(account.getCertify());
                delete(account.getBankcard());
                delete(account.getImUser());
                deleteAll(account.getAddresses());
                deleteAll(account.getBonus());
                deleteAll(account.getTransactions());
                deleteAll(account.getSupervises());
                delete(account);
            }
            delete(token);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
        TokenManager.getInstance().clear();
        EventBus.getDefault().post(new ExitEvent());
    }

    private static void delete(RealmObject object) {
        if (object != null && object.isValid()) {
            object.deleteFromRealm();
        }
    }

    private static void deleteAll(List<? extends RealmObject> objects) {
        if (objects != null) {
            for (RealmObject object : new ArrayList<RealmObject>(objects)) {
                delete(object);
            }
        }
    }

    /**
     * Nothing to release here; subclasses that register events or start requests override it.
     */
    @Override
    public void unregisterEvents() {
    }
}
