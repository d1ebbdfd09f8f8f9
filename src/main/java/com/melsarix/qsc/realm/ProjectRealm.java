/*
 * Models one funding project as a Realm object with uuid as its primary key, filled from JSON by
 * Gson through the @SerializedName keys and read back through typed getters. Each public getter
 * and setter forwards to the matching realmGet$ or realmSet$ method of
 * ProjectRealmRealmProxyInterface, and on a plain instance those methods only read or assign the
 * field. The object links to two StringRealm lists for covers, a GourpMemberRealm list and an
 * InvestRealm list, each held by reference. No method derives one field from another, so amounts,
 * counts, dates and progress stay exactly as stored.
 */
package com.melsarix.qsc.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.ProjectRealmRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class ProjectRealm extends RealmObject implements ProjectRealmRealmProxyInterface {
    /**
     * Realm requires primary key values to be unique among stored ProjectRealm rows, so saving a
     * second object with an existing uuid either updates the row or fails, depending on which
     * Realm call saves it.
     */
    @PrimaryKey
    private String uuid;
    private String title;
    private String location;
    /**
     * Cover entries are StringRealm rows rather than plain Strings, and each entry's text is read
     * with StringRealm.getValue(). Nothing here keeps cover and coverThumb the same length or in
     * the same order.
     */
    private RealmList<StringRealm> cover;
    @SerializedName("cover_thumb")
    private RealmList<StringRealm> coverThumb;
    /**
     * createdAt, updatedAt and expiredAt are stored independently; nothing here checks that
     * createdAt comes before updatedAt or expiredAt.
     */
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("updated_at")
    private Date updatedAt;
    @SerializedName("expired_at")
    private Date expiredAt;
    /**
     * state is a bare int with no range check, so any value, negative included, is stored as
     * given.
     */
    private int state;
    /**
     * Money amounts are doubles, so a value like 0.1 is held as a binary approximation, while
     * billMoney below is kept as a String and never parsed here.
     */
    @SerializedName("total_amount")
    private double totalAmount;
    @SerializedName("current_amount")
    private double currentAmount;
    @SerializedName("backer_count")
    private int backerCount;
    @SerializedName("follow_count")
    private int followCount;
    @SerializedName("share_count")
    private int shareCount;
    @SerializedName("require_address")
    private boolean requireAddress;
    /**
     * Uses the same JSON key back_month as InvestRealm, but each object stores its own value and
     * nothing here keeps them equal.
     */
    @SerializedName("back_month")
    private int backMonth;
    /**
     * minimumInvest is only stored; no setter compares it with totalAmount or with any InvestRealm
     * amount.
     */
    @SerializedName("minimum_invest")
    private double minimumInvest;
    @SerializedName("sell_ratio")
    private double sellRatio;
    /**
     * progress is its own stored number, not computed. With totalAmount 1000, setting
     * currentAmount to 500 leaves progress at whatever it held before, not 0.5 or 50.
     */
    private double progress;
    private String description;
    @SerializedName("vip_period")
    private int vipPeriod;
    @SerializedName("bill_money")
    private String billMoney;
    /**
     * webUrl, detailUrl and shareUrl are plain Strings with no format check; null or an empty
     * string is stored as given.
     */
    @SerializedName("web_url")
    private String webUrl;
    @SerializedName("detail_url")
    private String detailUrl;
    @SerializedName("share_url")
    private String shareUrl;
    /**
     * The generic types on groupMembers and invests are checked only by the typed setters.
     * realmSet$groupMembers and realmSet$invests take a raw RealmList.
     */
    @SerializedName("group_members")
    private RealmList<GourpMemberRealm> groupMembers;
    private RealmList<InvestRealm> invests;
    /**
     * share is a String of its own, separate from the int shareCount and the String shareUrl, and
     * maps to the JSON key share.
     */
    private String share;

    public String getBillMoney() {
        return realmGet$billMoney();
    }

    public void setBillMoney(String billMoney) {
        realmSet$billMoney(billMoney);
    }

    public String getShare() {
        return realmGet$share();
    }

    public void setShare(String share) {
        realmSet$share(share);
    }

    /**
     * Returns the stored list itself, so on a plain instance adding or removing through it changes
     * this object's invests. It is null until setInvests or Gson assigns a list.
     */
    public RealmList<InvestRealm> getInvests() {
        return realmGet$invests();
    }

    /**
     * Stores the caller's list by reference, not a copy, so later edits to that list show here;
     * passing null clears the link.
     */
    public void setInvests(RealmList<InvestRealm> invests) {
        realmSet$invests(invests);
    }

    /**
     * Same reference rules as getInvests: the stored list itself, or null until one is set.
     */
    public RealmList<GourpMemberRealm> getGroupMembers() {
        return realmGet$groupMembers();
    }

    public void setGroupMembers(RealmList<GourpMemberRealm> groupMembers) {
        realmSet$groupMembers(groupMembers);
    }

    /**
     * Returns the primary key, which is null on a new object until setUuid or Gson sets it.
     */
    public String getUuid() {
        return realmGet$uuid();
    }

    /**
     * On a plain instance this only assigns the field. Realm uses uuid as the row's identity once
     * the object is saved, so it must be set before saving.
     */
    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getLocation() {
        return realmGet$location();
    }

    public void setLocation(String location) {
        realmSet$location(location);
    }

    public RealmList<StringRealm> getCover() {
        return realmGet$cover();
    }

    public void setCover(RealmList<StringRealm> cover) {
        realmSet$cover(cover);
    }

    public RealmList<StringRealm> getCoverThumb() {
        return realmGet$coverThumb();
    }

    public void setCoverThumb(RealmList<StringRealm> coverThumb) {
        realmSet$coverThumb(coverThumb);
    }

    public Date getCreatedAt() {
        return realmGet$createdAt();
    }

    /**
     * The Date is kept by reference. On a plain instance, a caller who later mutates that Date
     * also changes what getCreatedAt returns.
     */
    public void setCreatedAt(Date createdAt) {
        realmSet$createdAt(createdAt);
    }

    public Date getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(Date updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public Date getExpiredAt() {
        return realmGet$expiredAt();
    }

    public void setExpiredAt(Date expiredAt) {
        realmSet$expiredAt(expiredAt);
    }

    public int getState() {
        return realmGet$state();
    }

    public void setState(int state) {
        realmSet$state(state);
    }

    public double getTotalAmount() {
        return realmGet$totalAmount();
    }

    public void setTotalAmount(double totalAmount) {
        realmSet$totalAmount(totalAmount);
    }

    public double getCurrentAmount() {
        return realmGet$currentAmount();
    }

    public void setCurrentAmount(double currentAmount) {
        realmSet$currentAmount(currentAmount);
    }

    public int getBackerCount() {
        return realmGet$backerCount();
    }

    public void setBackerCount(int backerCount) {
        realmSet$backerCount(backerCount);
    }

    public int getFollowCount() {
        return realmGet$followCount();
    }

    public void setFollowCount(int followCount) {
        realmSet$followCount(followCount);
    }

    public int getShareCount() {
        return realmGet$shareCount();
    }

    public void setShareCount(int shareCount) {
        realmSet$shareCount(shareCount);
    }

    /**
     * false on a new object, and it stays false when Gson reads JSON without a require_address
     * key.
     */
    public boolean isRequireAddress() {
        return realmGet$requireAddress();
    }

    public void setRequireAddress(boolean requireAddress) {
        realmSet$requireAddress(requireAddress);
    }

    public int getBackMonth() {
        return realmGet$backMonth();
    }

    public void setBackMonth(int backMonth) {
        realmSet$backMonth(backMonth);
    }

    public double getMinimumInvest() {
        return realmGet$minimumInvest();
    }

    public void setMinimumInvest(double minimumInvest) {
        realmSet$minimumInvest(minimumInvest);
    }

    public double getSellRatio() {
        return realmGet$sellRatio();
    }

    public void setSellRatio(double sellRatio) {
        realmSet$sellRatio(sellRatio);
    }

    /**
     * Returns the stored value unchanged; callers that need a ratio of currentAmount to
     * totalAmount must compute it themselves.
     */
    public double getProgress() {
        return realmGet$progress();
    }

    public void setProgress(double progress) {
        realmSet$progress(progress);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public int getVipPeriod() {
        return realmGet$vipPeriod();
    }

    public void setVipPeriod(int vipPeriod) {
        realmSet$vipPeriod(vipPeriod);
    }

    public String getWebUrl() {
        return realmGet$webUrl();
    }

    public void setWebUrl(String webUrl) {
        realmSet$webUrl(webUrl);
    }

    public String getDetailUrl() {
        return realmGet$detailUrl();
    }

    public void setDetailUrl(String detailUrl) {
        realmSet$detailUrl(detailUrl);
    }

    public String getShareUrl() {
        return realmGet$shareUrl();
    }

    public void setShareUrl(String shareUrl) {
        realmSet$shareUrl(shareUrl);
    }

    /**
     * Interface implementations from here on: each realmGet$ returns its field and each realmSet$
     * assigns it, with no validation, copying or conversion.
     */
    @Override
    public int realmGet$backMonth() {
        return backMonth;
    }

    @Override
    public int realmGet$backerCount() {
        return backerCount;
    }

    @Override
    public String realmGet$billMoney() {
        return billMoney;
    }

    /**
     * Raw RealmList return. getCover and getCoverThumb turn it into RealmList<StringRealm> by unchecked
     * conversion, so a wrong element type only shows up when an entry is read as StringRealm.
     */
    @Override
    public RealmList realmGet$cover() {
        return cover;
    }

    @Override
    public RealmList realmGet$coverThumb() {
        return coverThumb;
    }

    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public double realmGet$currentAmount() {
        return currentAmount;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$detailUrl() {
        return detailUrl;
    }

    @Override
    public Date realmGet$expiredAt() {
        return expiredAt;
    }

    @Override
    public int realmGet$followCount() {
        return followCount;
    }

    @Override
    public RealmList realmGet$groupMembers() {
        return groupMembers;
    }

    @Override
    public RealmList realmGet$invests() {
        return invests;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public double realmGet$minimumInvest() {
        return minimumInvest;
    }

    @Override
    public double realmGet$progress() {
        return progress;
    }

    @Override
    public boolean realmGet$requireAddress() {
        return requireAddress;
    }

    @Override
    public double realmGet$sellRatio() {
        return sellRatio;
    }

    @Override
    public String realmGet$share() {
        return share;
    }

    @Override
    public int realmGet$shareCount() {
        return shareCount;
    }

    @Override
    public String realmGet$shareUrl() {
        return shareUrl;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public double realmGet$totalAmount() {
        return totalAmount;
    }

    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public int realmGet$vipPeriod() {
        return vipPeriod;
    }

    @Override
    public String realmGet$webUrl() {
        return webUrl;
    }

    @Override
    public void realmSet$backMonth(int backMonth) {
        this.backMonth = backMonth;
    }

    @Override
    public void realmSet$backerCount(int backerCount) {
        this.backerCount = backerCount;
    }

    @Override
    public void realmSet$billMoney(String billMoney) {
        this.billMoney = billMoney;
    }

    /**
     * Raw RealmList parameter: callers of this method get no compile-time check that elements are
     * StringRealm, and setCover supplies that check.
     */
    public void realmSet$cover(RealmList cover) {
        this.cover = cover;
    }

    public void realmSet$coverThumb(RealmList coverThumb) {
        this.coverThumb = coverThumb;
    }

    @Override
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$currentAmount(double currentAmount) {
        this.currentAmount = currentAmount;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$detailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    @Override
    public void realmSet$expiredAt(Date expiredAt) {
        this.expiredAt = expiredAt;
    }

    @Override
    public void realmSet$followCount(int followCount) {
        this.followCount = followCount;
    }

    public void realmSet$groupMembers(RealmList groupMembers) {
        this.groupMembers = groupMembers;
    }

    /**
     * Assigns the raw list reference, and the last call wins. A list whose elements are not
     * InvestRealm is accepted here and only fails when getInvests' caller reads an element as
     * InvestRealm.
     */
    public void realmSet$invests(RealmList invests) {
        this.invests = invests;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public void realmSet$minimumInvest(double minimumInvest) {
        this.minimumInvest = minimumInvest;
    }

    @Override
    public void realmSet$progress(double progress) {
        this.progress = progress;
    }

    @Override
    public void realmSet$requireAddress(boolean requireAddress) {
        this.requireAddress = requireAddress;
    }

    @Override
    public void realmSet$sellRatio(double sellRatio) {
        this.sellRatio = sellRatio;
    }

    @Override
    public void realmSet$share(String share) {
        this.share = share;
    }

    @Override
    public void realmSet$shareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    @Override
    public void realmSet$shareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$totalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Plain assignment with no uniqueness check here; duplicates are only caught when Realm stores
     * the object.
     */
    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public void realmSet$vipPeriod(int vipPeriod) {
        this.vipPeriod = vipPeriod;
    }

    @Override
    public void realmSet$webUrl(String webUrl) {
        // No null check: a null webUrl is stored and later returned as null by getWebUrl.
        this.webUrl = webUrl;
    }
}
