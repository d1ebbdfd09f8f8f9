// Stand-in for Realm Java, kept in memory: Realm's AAR needs native code that the JVM lacks. This
// is the interface Realm generates for ShareRealm: its field accessors.
package io.realm;

public interface ShareRealmRealmProxyInterface {
    String realmGet$description();
    String realmGet$icon();
    String realmGet$title();
    String realmGet$url();
    void realmSet$description(String description);
    void realmSet$icon(String icon);
    void realmSet$title(String title);
    void realmSet$url(String url);
}
