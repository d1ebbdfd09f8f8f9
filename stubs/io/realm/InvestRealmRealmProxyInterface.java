// Stand-in for Realm Java, kept in memory: Realm's AAR needs native code that the JVM lacks. This
// is the interface Realm generates for InvestRealm: its field accessors.
package io.realm;

public interface InvestRealmRealmProxyInterface {
    double realmGet$amount();
    double realmGet$annualizedYield();
    int realmGet$backMonth();
    int realmGet$canSupport();
    String realmGet$goods();
    int realmGet$investId();
    int realmGet$limit();
    int realmGet$places();
    String realmGet$privilege();
    double realmGet$share();
    void realmSet$amount(double amount);
    void realmSet$annualizedYield(double annualizedYield);
    void realmSet$backMonth(int backMonth);
    void realmSet$canSupport(int canSupport);
    void realmSet$goods(String goods);
    void realmSet$investId(int investId);
    void realmSet$limit(int limit);
    void realmSet$places(int places);
    void realmSet$privilege(String privilege);
    void realmSet$share(double share);
}
