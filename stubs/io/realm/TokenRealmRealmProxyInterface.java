// Stand-in for Realm Java, kept in memory: Realm's AAR needs native code that the JVM lacks. This
// is the interface Realm generates for TokenRealm: its field accessors.
package io.realm;

public interface TokenRealmRealmProxyInterface {
    String realmGet$accessToken();
    int realmGet$expiresIn();
    int realmGet$id();
    boolean realmGet$invalid();
    String realmGet$refreshToken();
    long realmGet$tokenDate();
    String realmGet$tokenType();
    void realmSet$accessToken(String token);
    void realmSet$expiresIn(int expiresIn);
    void realmSet$id(int id);
    void realmSet$invalid(boolean invalid);
    void realmSet$refreshToken(String token);
    void realmSet$tokenDate(long tokenDate);
    void realmSet$tokenType(String type);
}
