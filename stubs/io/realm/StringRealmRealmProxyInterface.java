// Stand-in for Realm Java, kept in memory: Realm's AAR needs native code that the JVM lacks. This
// is the interface Realm generates for StringRealm: its field accessors.
package io.realm;

public interface StringRealmRealmProxyInterface {
    String realmGet$value();
    void realmSet$value(String value);
}
