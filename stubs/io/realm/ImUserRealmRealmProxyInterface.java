// Stand-in for Realm Java, kept in memory: Realm's AAR needs native code that the JVM lacks. This
// is the interface Realm generates for ImUserRealm: its field accessors.
package io.realm;

public interface ImUserRealmRealmProxyInterface {
    boolean realmGet$active();
    String realmGet$avatar();
    String realmGet$createdAt();
    String realmGet$nickname();
    String realmGet$token();
    String realmGet$updatedAt();
    String realmGet$uuid();
    void realmSet$active(boolean active);
    void realmSet$avatar(String avatar);
    void realmSet$createdAt(String createdAt);
    void realmSet$nickname(String nickname);
    void realmSet$token(String token);
    void realmSet$updatedAt(String updatedAt);
    void realmSet$uuid(String uuid);
}
