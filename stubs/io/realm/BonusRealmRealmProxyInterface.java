// Stand-in for Realm Java, kept in memory: Realm's AAR needs native code that the JVM lacks. This
// is the interface Realm generates for BonusRealm: its field accessors.
package io.realm;

public interface BonusRealmRealmProxyInterface {
    double realmGet$amount();
    int realmGet$bonusId();
    String realmGet$created();
    double realmGet$fee();
    double realmGet$flowAmount();
    String realmGet$icon();
    double realmGet$profitAmount();
    String realmGet$profitTime();
    String realmGet$title();
    void realmSet$amount(double amount);
    void realmSet$bonusId(int bonusId);
    void realmSet$created(String created);
    void realmSet$fee(double fee);
    void realmSet$flowAmount(double flowAmount);
    void realmSet$icon(String icon);
    void realmSet$profitAmount(double profitAmount);
    void realmSet$profitTime(String profitTime);
    void realmSet$title(String title);
}
