// Stand-in for Realm Java, kept in memory: Realm's AAR needs native code that the JVM lacks. This
// is the interface Realm generates for RegionRealm: its field accessors.
package io.realm;

public interface RegionRealmRealmProxyInterface {
    int realmGet$id();
    String realmGet$name();
    int realmGet$parentId();
    RealmList realmGet$subRegions();
    int realmGet$type();
    void realmSet$id(int id);
    void realmSet$name(String name);
    void realmSet$parentId(int parentId);
    void realmSet$subRegions(RealmList subRegions);
    void realmSet$type(int type);
}
