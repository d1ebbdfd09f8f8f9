// Stand-in for Realm Java (io.realm.RealmChangeListener), kept in memory: Realm's AAR needs native
// code that the JVM lacks. Old (0.8x) form: onChange() takes no argument.
package io.realm;

/**
 * Registered on a Realm with addChangeListener; called after every committed write transaction of
 * that Realm's configuration.
 */
public interface RealmChangeListener {
    void onChange();
}
