// Stand-in for Realm Java, kept in memory: Realm's AAR needs native code that the JVM lacks. This
// is the interface Realm generates for TransactionRealm: its field accessors.
package io.realm;

public interface TransactionRealmRealmProxyInterface {
    double realmGet$amount();
    String realmGet$icon();
    String realmGet$state();
    String realmGet$subTitle();
    String realmGet$title();
    int realmGet$transactionId();
    int realmGet$type();
    String realmGet$updated();
    void realmSet$amount(double amount);
    void realmSet$icon(String icon);
    void realmSet$state(String state);
    void realmSet$subTitle(String subTitle);
    void realmSet$title(String title);
    void realmSet$transactionId(int transactionId);
    void realmSet$type(int type);
    void realmSet$updated(String updated);
}
