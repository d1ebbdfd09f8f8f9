/*
 * Stores a bank's logo, bank, name and info strings as a Realm object with no primary key, so
 * saving the same bank twice leaves two rows. Each public getter and setter forwards to a
 * realmGet$ or realmSet$ method that touches the private field.
 */
package com.melsarix.qsc.realm;

import io.realm.RealmObject;
import io.realm.BankRealmRealmProxyInterface;

/**
 * No field carries SerializedName, so JSON keys must match the field names exactly, and any
 * missing key leaves its field null.
 */
public class BankRealm extends RealmObject implements BankRealmRealmProxyInterface {
    private String logo;
    private String bank;
    private String name;
    private String info;

    public void setLogo(String logo) {
        realmSet$logo(logo);
    }

    public void setBank(String bank) {
        realmSet$bank(bank);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setInfo(String info) {
        realmSet$info(info);
    }

    public String getLogo() {

        return realmGet$logo();
    }

    public String getBank() {
        return realmGet$bank();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getInfo() {
        return realmGet$info();
    }

    @Override
    public String realmGet$bank() {
        return bank;
    }

    @Override
    public String realmGet$info() {
        return info;
    }

    @Override
    public String realmGet$logo() {
        return logo;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$bank(String bank) {
        this.bank = bank;
    }

    @Override
    public void realmSet$info(String info) {
        this.info = info;
    }

    @Override
    public void realmSet$logo(String logo) {
        this.logo = logo;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
