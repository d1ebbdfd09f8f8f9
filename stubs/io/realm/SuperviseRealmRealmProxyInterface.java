// Stand-in for Realm Java, kept in memory: Realm's AAR needs native code that the JVM lacks. This
// is the interface Realm generates for SuperviseRealm: its field accessors.
package io.realm;

public interface SuperviseRealmRealmProxyInterface {
    String realmGet$created();
    String realmGet$description();
    String realmGet$icon();
    String realmGet$name();
    String realmGet$uuid();
    void realmSet$created(String created);
    void realmSet$description(String description);
    void realmSet$icon(String icon);
    void realmSet$name(String name);
    void realmSet$uuid(String uuid);
}
