// Stand-in for Realm Java, kept in memory: Realm's AAR needs native code that the JVM lacks. This
// is the interface Realm generates for UserRealm: its field accessors.
package io.realm;

public interface UserRealmRealmProxyInterface {
    String realmGet$avatar();
    String realmGet$avatarThumb();
    String realmGet$nickname();
    String realmGet$phone();
    String realmGet$uuid();
    void realmSet$avatar(String avatar);
    void realmSet$avatarThumb(String avatarThumb);
    void realmSet$nickname(String nickname);
    void realmSet$phone(String phone);
    void realmSet$uuid(String uuid);
}
