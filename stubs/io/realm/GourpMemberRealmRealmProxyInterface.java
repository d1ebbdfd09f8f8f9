// Stand-in for Realm Java, kept in memory: Realm's AAR needs native code that the JVM lacks. This
// is the interface Realm generates for GourpMemberRealm: its field accessors.
package io.realm;

public interface GourpMemberRealmRealmProxyInterface {
    String realmGet$avatar();
    String realmGet$created_at();
    String realmGet$nickname();
    int realmGet$rank();
    String realmGet$uuid();
    void realmSet$avatar(String avatar);
    void realmSet$created_at(String created_at);
    void realmSet$nickname(String nickname);
    void realmSet$rank(int rank);
    void realmSet$uuid(String uuid);
}
