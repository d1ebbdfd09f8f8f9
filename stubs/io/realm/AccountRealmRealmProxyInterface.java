// Stand-in for Realm Java, kept in memory: Realm's AAR needs native code that the JVM lacks. This
// is the interface Realm generates for AccountRealm: its field accessors.
package io.realm;

import com.melsarix.qsc.realm.BankcardRealm;
import com.melsarix.qsc.realm.CertifyRealm;
import com.melsarix.qsc.realm.ImUserRealm;
import com.melsarix.qsc.realm.TokenRealm;
import com.melsarix.qsc.realm.UserRealm;

public interface AccountRealmRealmProxyInterface {
    RealmList realmGet$addresses();
    int realmGet$backedProjectCount();
    RealmList realmGet$backedProjects();
    double realmGet$balance();
    BankcardRealm realmGet$bankcard();
    RealmList realmGet$bonus();
    CertifyRealm realmGet$certify();
    String realmGet$displayAddress();
    RealmList realmGet$favoriteProjects();
    int realmGet$followProjectCount();
    int realmGet$id();
    ImUserRealm realmGet$imUser();
    boolean realmGet$password();
    RealmList realmGet$supervises();
    TokenRealm realmGet$token();
    RealmList realmGet$transactions();
    UserRealm realmGet$user();
    boolean realmGet$vip();
    void realmSet$addresses(RealmList addresses);
    void realmSet$backedProjectCount(int backedProjectCount);
    void realmSet$backedProjects(RealmList backedProjects);
    void realmSet$balance(double balance);
    void realmSet$bankcard(BankcardRealm bankcard);
    void realmSet$bonus(RealmList bonus);
    void realmSet$certify(CertifyRealm certify);
    void realmSet$displayAddress(String displayAddress);
    void realmSet$favoriteProjects(RealmList favoriteProjects);
    void realmSet$followProjectCount(int followProjectCount);
    void realmSet$id(int id);
    void realmSet$imUser(ImUserRealm imUser);
    void realmSet$password(boolean password);
    void realmSet$supervises(RealmList supervises);
    void realmSet$token(TokenRealm token);
    void realmSet$transactions(RealmList transactions);
    void realmSet$user(UserRealm user);
    void realmSet$vip(boolean vip);
}
