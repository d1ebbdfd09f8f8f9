/*
 * Stores one bank card in Realm: logo, bank, name, phone, the holder's real name and the card
 * number, all as strings. Public accessors forward to realmGet$ and realmSet$ methods over the
 * private fields. With no primary key, each saved copy becomes a separate row.
 */
package com.melsarix.qsc.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.BankcardRealmRealmProxyInterface;

public class BankcardRealm extends RealmObject implements BankcardRealmRealmProxyInterface {
    private String logo;
    private String bank;
    private String name;
    private String phone;
    /**
     * real_name from the JSON fills realName; if the key is absent the field stays null.
     */
    @SerializedName("real_name")
    private String realName;
    /**
     * card_no fills cardNo, kept as a String so leading zeros and digits beyond the range of long
     * survive, which a numeric field would lose.
     */
    @SerializedName("card_no")
    private String cardNo;

    public void setLogo(String logo) {
        realmSet$logo(logo);
    }

    public void setBank(String bank) {
        realmSet$bank(bank);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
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

    public String getPhone() {
        return realmGet$phone();
    }

    public String getRealName() {
        return realmGet$realName();
    }

    public void setRealName(String realName) {
        realmSet$realName(realName);
    }

    public String getCardNo() {
        return realmGet$cardNo();
    }

    public void setCardNo(String cardNo) {
        realmSet$cardNo(cardNo);
    }

    @Override
    public String realmGet$bank() {
        return bank;
    }

    @Override
    public String realmGet$cardNo() {
        return cardNo;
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
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$realName() {
        return realName;
    }

    @Override
    public void realmSet$bank(String bank) {
        this.bank = bank;
    }

    @Override
    public void realmSet$cardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    @Override
    public void realmSet$logo(String logo) {
        this.logo = logo;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$realName(String realName) {
        this.realName = realName;
    }
}
