// Stand-in for Realm Java, kept in memory: Realm's AAR needs native code that the JVM lacks. This
// is the interface Realm generates for CertifyRealm: its field accessors.
package io.realm;

public interface CertifyRealmRealmProxyInterface {
    String realmGet$certNo();
    int realmGet$id();
    String realmGet$realName();
    void realmSet$certNo(String certNo);
    void realmSet$id(int id);
    void realmSet$realName(String realName);
}
