// Stand-in for Realm Java, kept in memory: Realm's AAR needs native code that the JVM lacks. This
// is the interface Realm generates for BannerRealm: its field accessors.
package io.realm;

public interface BannerRealmRealmProxyInterface {
    String realmGet$image();
    String realmGet$projectUuid();
    String realmGet$url();
    void realmSet$image(String image);
    void realmSet$projectUuid(String projectUuid);
    void realmSet$url(String url);
}
