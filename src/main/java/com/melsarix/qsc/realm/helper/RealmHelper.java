package com.melsarix.qsc.realm.helper;

import android.content.Context;

import io.realm.ag;
import io.realm.an;

/**
 * RealmHelper
 */
public final class RealmHelper {

    /**
     * This stays null until init runs; getLocalRealm passes it as is, so init must be called
     * first.
     */
    static an localRealmConfiguration = null;

    public static void init(Context context) {
        an defaultRealmConfiguration = new an.a(context).a().b();
        ag.c(defaultRealmConfiguration);

        // A second configuration named "localRealm", kept apart from the default configuration
        // passed just above.
        localRealmConfiguration = new an.a(context).a("localRealm").a().b();
    }

    public static ag getDefaultRealm() {
        return ag.m();
    }

    public static ag getLocalRealm() {
        return ag.b(localRealmConfiguration);
    }

    @Deprecated
    public static ag getDefaultRealm(Context context) {
        return getDefaultRealm();
    }
}
