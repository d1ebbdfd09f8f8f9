/*
 * Sets up the app's two Realm files and hands out instances of them. init must run first: it
 * installs the default configuration and builds a second configuration for a file named
 * "localRealm". Both configurations delete the file when a schema migration is needed.
 * getDefaultRealm and getLocalRealm then open instances of each.
 */
package com.melsarix.qsc.realm.helper;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * RealmHelper
 */
public final class RealmHelper {

    /**
     * Stays null until init runs, so getLocalRealm called earlier has no configuration to use.
     */
    static RealmConfiguration localRealmConfiguration = null;

    public static void init(Context context) {
        // deleteRealmIfMigrationNeeded means a changed schema wipes stored data instead of
        // migrating it, dropping any saved account and token.
        RealmConfiguration defaultRealmConfiguration = new RealmConfiguration.Builder(context).deleteRealmIfMigrationNeeded().build();
        Realm.setDefaultConfiguration(defaultRealmConfiguration);

        localRealmConfiguration = new RealmConfiguration.Builder(context).name("localRealm").deleteRealmIfMigrationNeeded().build();
    }

    /**
     * Each call opens a reference-counted instance that the caller must close.
     */
    public static Realm getDefaultRealm() {
        return Realm.getDefaultInstance();
    }

    public static Realm getLocalRealm() {
        return Realm.getInstance(localRealmConfiguration);
    }

    /**
     * Ignores the context and returns the default instance.
     */
    @Deprecated
    public static Realm getDefaultRealm(Context context) {
        return getDefaultRealm();
    }
}
