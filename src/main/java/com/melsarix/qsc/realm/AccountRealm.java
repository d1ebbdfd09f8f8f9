/*
 * Holds one account's stored data in Realm: an integer primary key, single links to token, user,
 * bank card, certify and ImUserRealm objects, lists of addresses, bonuses, transactions, supervise
 * records and two project lists, plus a balance, two counts and two flags. Each public getter and
 * setter forwards to the matching realmGet$ or realmSet$ method, and those read or write the
 * private field directly. Routing through these methods lets a managed instance, whose Realm proxy
 * overrides them, reach the database instead of the fields, so callers should go through the
 * public accessors. No method here changes more than one field or checks its argument.
 */
package com.melsarix.qsc.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.AccountRealmRealmProxyInterface;

/**
 * Implementing AccountRealmRealmProxyInterface requires a realmGet$ and realmSet$ pair for each
 * stored field, so a new field needs both of those plus its public getter and setter.
 */
public class AccountRealm extends RealmObject implements AccountRealmRealmProxyInterface {

    /**
     * As a primary key, id is unique among stored accounts: a plain insert with an id already
     * present is rejected, while copyToRealmOrUpdate replaces the existing row.
     */
    @PrimaryKey
    private int id;
    /**
     * The single links (token, user, bankcard, certify and imUser) start out null on an unmanaged
     * instance, and nothing in this class fills them, so callers must allow for null.
     */
    private TokenRealm token;
    private UserRealm user;
    private BankcardRealm bankcard;
    private CertifyRealm certify;
    private boolean vip;
    /**
     * The list fields have no initializer, so on an unmanaged instance each list getter returns
     * null until its setter has run.
     */
    private RealmList<AddressRealm> addresses;
    private String displayAddress;
    /**
     * backedProjectCount and followProjectCount are stored on their own and never computed from
     * backedProjects or favoriteProjects; adding two projects to backedProjects leaves a count of
     * 5 at 5 until setBackedProjectCount is called.
     */
    private int backedProjectCount;
    private int followProjectCount;
    private RealmList<BonusRealm> bonus;
    private RealmList<TransactionRealm> transactions;
    private RealmList<SuperviseRealm> supervises;
    /**
     * backedProjects and favoriteProjects hold the same element type, so one ProjectRealm can be
     * linked from both lists at once.
     */
    private RealmList<ProjectRealm> backedProjects;
    private RealmList<ProjectRealm> favoriteProjects;
    /**
     * balance is a double, so sums carry binary rounding error: 0.1 + 0.2 yields
     * 0.30000000000000004.
     */
    private double balance;
    /**
     * password holds only a flag, read through isPassword, and no password text.
     */
    private boolean password;
    private ImUserRealm imUser;

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public TokenRealm getToken() {
        return realmGet$token();
    }

    public void setToken(TokenRealm token) {
        realmSet$token(token);
    }

    public UserRealm getUser() {
        return realmGet$user();
    }

    public void setUser(UserRealm user) {
        realmSet$user(user);
    }


    public double getBalance() {
        return realmGet$balance();
    }

    public void setBalance(double balance) {
        realmSet$balance(balance);
    }

    public boolean isPassword() {
        return realmGet$password();
    }

    public void setPassword(boolean password) {
        realmSet$password(password);
    }

    public BankcardRealm getBankcard() {
        return realmGet$bankcard();
    }

    public void setBankcard(BankcardRealm bankcard) {
        realmSet$bankcard(bankcard);
    }

    public CertifyRealm getCertify() {
        return realmGet$certify();
    }

    public void setCertify(CertifyRealm certify) {
        realmSet$certify(certify);
    }

    public boolean isVip() {
        return realmGet$vip();
    }

    public void setVip(boolean vip) {
        realmSet$vip(vip);
    }

    /**
     * On an unmanaged instance this returns the field itself rather than a copy, so adding to the
     * result changes the account's list.
     */
    public RealmList<AddressRealm> getAddresses() {
        return realmGet$addresses();
    }

    /**
     * Replaces the whole list reference, null included; the old and new lists are not merged.
     */
    public void setAddresses(RealmList<AddressRealm> addresses) {
        realmSet$addresses(addresses);
    }

    /**
     * displayAddress is a separate string and is not rebuilt from addresses when they change.
     */
    public String getDisplayAddress() {
        return realmGet$displayAddress();
    }

    public void setDisplayAddress(String displayAddress) {
        realmSet$displayAddress(displayAddress);
    }

    public int getBackedProjectCount() {
        return realmGet$backedProjectCount();
    }

    public void setBackedProjectCount(int backedProjectCount) {
        realmSet$backedProjectCount(backedProjectCount);
    }

    public int getFollowProjectCount() {
        return realmGet$followProjectCount();
    }

    public void setFollowProjectCount(int followProjectCount) {
        realmSet$followProjectCount(followProjectCount);
    }

    public RealmList<BonusRealm> getBonus() {
        return realmGet$bonus();
    }

    public void setBonus(RealmList<BonusRealm> bonus) {
        realmSet$bonus(bonus);
    }

    public RealmList<TransactionRealm> getTransactions() {
        return realmGet$transactions();
    }

    public void setTransactions(RealmList<TransactionRealm> transactions) {
        realmSet$transactions(transactions);
    }

    public RealmList<SuperviseRealm> getSupervises() {
        return realmGet$supervises();
    }

    public void setSupervises(RealmList<SuperviseRealm> supervises) {
        realmSet$supervises(supervises);
    }

    public RealmList<ProjectRealm> getBackedProjects() {
        return realmGet$backedProjects();
    }

    public void setBackedProjects(RealmList<ProjectRealm> backedProjects) {
        realmSet$backedProjects(backedProjects);
    }

    public RealmList<ProjectRealm> getFavoriteProjects() {
        return realmGet$favoriteProjects();
    }

    public void setFavoriteProjects(RealmList<ProjectRealm> favoriteProjects) {
        realmSet$favoriteProjects(favoriteProjects);
    }

    public ImUserRealm getImUser() {
        return realmGet$imUser();
    }

    public void setImUser(ImUserRealm imUser) {
        realmSet$imUser(imUser);
    }

    @Override
    public RealmList realmGet$addresses() {
        return addresses;
    }

    @Override
    public int realmGet$backedProjectCount() {
        return backedProjectCount;
    }

    @Override
    public RealmList realmGet$backedProjects() {
        return backedProjects;
    }

    @Override
    public double realmGet$balance() {
        return balance;
    }

    @Override
    public BankcardRealm realmGet$bankcard() {
        return bankcard;
    }

    @Override
    public RealmList realmGet$bonus() {
        return bonus;
    }

    @Override
    public CertifyRealm realmGet$certify() {
        return certify;
    }

    @Override
    public String realmGet$displayAddress() {
        return displayAddress;
    }

    @Override
    public RealmList realmGet$favoriteProjects() {
        return favoriteProjects;
    }

    @Override
    public int realmGet$followProjectCount() {
        return followProjectCount;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public ImUserRealm realmGet$imUser() {
        return imUser;
    }

    @Override
    public boolean realmGet$password() {
        return password;
    }

    @Override
    public RealmList realmGet$supervises() {
        return supervises;
    }

    @Override
    public TokenRealm realmGet$token() {
        return token;
    }

    @Override
    public RealmList realmGet$transactions() {
        return transactions;
    }

    @Override
    public UserRealm realmGet$user() {
        return user;
    }

    @Override
    public boolean realmGet$vip() {
        return vip;
    }

    public void realmSet$addresses(RealmList addresses) {
        this.addresses = addresses;
    }

    @Override
    public void realmSet$backedProjectCount(int backedProjectCount) {
        this.backedProjectCount = backedProjectCount;
    }

    public void realmSet$backedProjects(RealmList backedProjects) {
        this.backedProjects = backedProjects;
    }

    @Override
    public void realmSet$balance(double balance) {
        this.balance = balance;
    }

    @Override
    public void realmSet$bankcard(BankcardRealm bankcard) {
        this.bankcard = bankcard;
    }

    public void realmSet$bonus(RealmList bonus) {
        this.bonus = bonus;
    }

    @Override
    public void realmSet$certify(CertifyRealm certify) {
        this.certify = certify;
    }

    @Override
    public void realmSet$displayAddress(String displayAddress) {
        this.displayAddress = displayAddress;
    }

    public void realmSet$favoriteProjects(RealmList favoriteProjects) {
        this.favoriteProjects = favoriteProjects;
    }

    @Override
    public void realmSet$followProjectCount(int followProjectCount) {
        this.followProjectCount = followProjectCount;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$imUser(ImUserRealm imUser) {
        this.imUser = imUser;
    }

    @Override
    public void realmSet$password(boolean password) {
        this.password = password;
    }

    public void realmSet$supervises(RealmList supervises) {
        this.supervises = supervises;
    }

    @Override
    public void realmSet$token(TokenRealm token) {
        this.token = token;
    }

    public void realmSet$transactions(RealmList transactions) {
        this.transactions = transactions;
    }

    @Override
    public void realmSet$user(UserRealm user) {
        this.user = user;
    }

    @Override
    public void realmSet$vip(boolean vip) {
        this.vip = vip;
    }
}
