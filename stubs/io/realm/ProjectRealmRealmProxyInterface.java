// Stand-in for Realm Java, kept in memory: Realm's AAR needs native code that the JVM lacks. This
// is the interface Realm generates for ProjectRealm: its field accessors.
package io.realm;

import java.util.Date;

public interface ProjectRealmRealmProxyInterface {
    int realmGet$backMonth();
    int realmGet$backerCount();
    String realmGet$billMoney();
    RealmList realmGet$cover();
    RealmList realmGet$coverThumb();
    Date realmGet$createdAt();
    double realmGet$currentAmount();
    String realmGet$description();
    String realmGet$detailUrl();
    Date realmGet$expiredAt();
    int realmGet$followCount();
    RealmList realmGet$groupMembers();
    RealmList realmGet$invests();
    String realmGet$location();
    double realmGet$minimumInvest();
    double realmGet$progress();
    boolean realmGet$requireAddress();
    double realmGet$sellRatio();
    String realmGet$share();
    int realmGet$shareCount();
    String realmGet$shareUrl();
    int realmGet$state();
    String realmGet$title();
    double realmGet$totalAmount();
    Date realmGet$updatedAt();
    String realmGet$uuid();
    int realmGet$vipPeriod();
    String realmGet$webUrl();
    void realmSet$backMonth(int backMonth);
    void realmSet$backerCount(int backerCount);
    void realmSet$billMoney(String billMoney);
    void realmSet$cover(RealmList cover);
    void realmSet$coverThumb(RealmList coverThumb);
    void realmSet$createdAt(Date createdAt);
    void realmSet$currentAmount(double currentAmount);
    void realmSet$description(String description);
    void realmSet$detailUrl(String detailUrl);
    void realmSet$expiredAt(Date expiredAt);
    void realmSet$followCount(int followCount);
    void realmSet$groupMembers(RealmList groupMembers);
    void realmSet$invests(RealmList invests);
    void realmSet$location(String location);
    void realmSet$minimumInvest(double minimumInvest);
    void realmSet$progress(double progress);
    void realmSet$requireAddress(boolean requireAddress);
    void realmSet$sellRatio(double sellRatio);
    void realmSet$share(String share);
    void realmSet$shareCount(int shareCount);
    void realmSet$shareUrl(String shareUrl);
    void realmSet$state(int state);
    void realmSet$title(String title);
    void realmSet$totalAmount(double totalAmount);
    void realmSet$updatedAt(Date updatedAt);
    void realmSet$uuid(String uuid);
    void realmSet$vipPeriod(int vipPeriod);
    void realmSet$webUrl(String webUrl);
}
