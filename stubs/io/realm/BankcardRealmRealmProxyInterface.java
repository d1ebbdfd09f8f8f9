// Stand-in for Realm Java, kept in memory: Realm's AAR needs native code that the JVM lacks. This
// is the interface Realm generates for BankcardRealm: its field accessors.
package io.realm;

public interface BankcardRealmRealmProxyInterface {
    String realmGet$bank();
    String realmGet$cardNo();
    String realmGet$logo();
    String realmGet$name();
    String realmGet$phone();
    String realmGet$realName();
    void realmSet$bank(String bank);
    void realmSet$cardNo(String cardNo);
    void realmSet$logo(String logo);
    void realmSet$name(String name);
    void realmSet$phone(String phone);
    void realmSet$realName(String realName);
}
