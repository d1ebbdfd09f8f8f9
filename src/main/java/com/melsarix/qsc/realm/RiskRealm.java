/*
 * Stores an id and five int fields as a Realm object with no primary key and no @SerializedName,
 * so Gson, where used, matches JSON keys to the field names. Each public getter and setter
 * forwards to the realmGet$/realmSet$ pair of RiskRealmRealmProxyInterface, which reads or assigns
 * the field on a plain instance.
 */
package com.melsarix.qsc.realm;

import io.realm.RealmObject;
import io.realm.RiskRealmRealmProxyInterface;

public class RiskRealm extends RealmObject implements RiskRealmRealmProxyInterface {
    private int id;
    /**
     * All five values are bare ints with no range check; any value, negative included, is stored
     * and returned as given.
     */
    private int ability;
    private int location;
    private int big;
    private int brand;
    private int industry;

    public void setAbility(int ability) {
        realmSet$ability(ability);
    }

    public void setLocation(int location) {
        realmSet$location(location);
    }

    public void setBig(int big) {
        realmSet$big(big);
    }

    public void setBrand(int brand) {
        realmSet$brand(brand);
    }

    public void setIndustry(int industry) {
        realmSet$industry(industry);
    }

    public int getAbility() {
        return realmGet$ability();
    }

    public int getLocation() {
        return realmGet$location();
    }

    public int getBig() {
        return realmGet$big();
    }

    public int getBrand() {
        return realmGet$brand();
    }

    public int getIndustry() {
        return realmGet$industry();
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    /**
     * The realmGet$/realmSet$ pairs below do no validation, and a new object returns 0 for every
     * field until it is set.
     */
    @Override
    public int realmGet$ability() {
        return ability;
    }

    @Override
    public int realmGet$big() {
        return big;
    }

    @Override
    public int realmGet$brand() {
        return brand;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$industry() {
        return industry;
    }

    @Override
    public int realmGet$location() {
        return location;
    }

    @Override
    public void realmSet$ability(int ability) {
        this.ability = ability;
    }

    @Override
    public void realmSet$big(int big) {
        this.big = big;
    }

    @Override
    public void realmSet$brand(int brand) {
        this.brand = brand;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$industry(int industry) {
        this.industry = industry;
    }

    @Override
    public void realmSet$location(int location) {
        this.location = location;
    }
}
