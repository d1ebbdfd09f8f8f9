// Stand-in for Realm Java, kept in memory: Realm's AAR needs native code that the JVM lacks. This
// is the interface Realm generates for AddressRealm: its field accessors.
package io.realm;

import com.melsarix.qsc.realm.RegionRealm;

public interface AddressRealmRealmProxyInterface {
    String realmGet$address();
    boolean realmGet$checked();
    int realmGet$id();
    boolean realmGet$isDefault();
    String realmGet$phone();
    String realmGet$recipient();
    RegionRealm realmGet$region();
    String realmGet$zip();
    void realmSet$address(String address);
    void realmSet$checked(boolean checked);
    void realmSet$id(int id);
    void realmSet$isDefault(boolean isDefault);
    void realmSet$phone(String phone);
    void realmSet$recipient(String recipient);
    void realmSet$region(RegionRealm region);
    void realmSet$zip(String zip);
}
