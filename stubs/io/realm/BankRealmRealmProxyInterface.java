// Stand-in for Realm Java, kept in memory: Realm's AAR needs native code that the JVM lacks. This
// is the interface Realm generates for BankRealm: its field accessors.
package io.realm;

public interface BankRealmRealmProxyInterface {
    String realmGet$bank();
    String realmGet$info();
    String realmGet$logo();
    String realmGet$name();
    void realmSet$bank(String bank);
    void realmSet$info(String info);
    void realmSet$logo(String logo);
    void realmSet$name(String name);
}
