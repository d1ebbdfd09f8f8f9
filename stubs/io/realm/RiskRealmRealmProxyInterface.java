// Stand-in for Realm Java, kept in memory: Realm's AAR needs native code that the JVM lacks. This
// is the interface Realm generates for RiskRealm: its field accessors.
package io.realm;

public interface RiskRealmRealmProxyInterface {
    int realmGet$ability();
    int realmGet$big();
    int realmGet$brand();
    int realmGet$id();
    int realmGet$industry();
    int realmGet$location();
    void realmSet$ability(int ability);
    void realmSet$big(int big);
    void realmSet$brand(int brand);
    void realmSet$id(int id);
    void realmSet$industry(int industry);
    void realmSet$location(int location);
}
