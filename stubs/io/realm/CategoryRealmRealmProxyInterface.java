// Stand-in for Realm Java, kept in memory: Realm's AAR needs native code that the JVM lacks. This
// is the interface Realm generates for CategoryRealm: its field accessors.
package io.realm;

public interface CategoryRealmRealmProxyInterface {
    int realmGet$categoryId();
    String realmGet$name();
    void realmSet$categoryId(int categoryId);
    void realmSet$name(String name);
}
