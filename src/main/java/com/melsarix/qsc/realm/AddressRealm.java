/*
 * Stores one postal address in Realm, keyed by an integer id, with recipient, phone, zip, address
 * text, a linked region, a default flag and a checked flag. Public accessors forward to realmGet$
 * and realmSet$ methods that read and write the private fields, so a managed instance can route
 * them to the database. When Gson fills the object, is_default is mapped through SerializedName
 * and the other keys follow the field names.
 */
package com.melsarix.qsc.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.AddressRealmRealmProxyInterface;

public class AddressRealm extends RealmObject implements AddressRealmRealmProxyInterface {
    private String recipient;
    private String address;
    /**
     * Without this annotation Gson would look for an isDefault key and leave the flag false when
     * the JSON sends is_default.
     */
    @SerializedName("is_default")
    private boolean isDefault;
    /**
     * id is the primary key, so two addresses with the same id cannot both be stored; an
     * update-style copy overwrites the earlier one.
     */
    @PrimaryKey
    private int id;
    private String phone;
    private String zip;
    /**
     * region links another Realm object and stays null when the JSON has no region.
     */
    private RegionRealm region;
    /**
     * checked has no SerializedName, so it is read from a checked key if present and otherwise
     * stays false.
     */
    private boolean checked;

    public String getRecipient() {
        return realmGet$recipient();
    }

    public void setRecipient(String recipient) {
        realmSet$recipient(recipient);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public boolean isDefault() {
        return realmGet$isDefault();
    }

    /**
     * The setter is named setIsDefault while the getter is isDefault; both reach the same field.
     */
    public void setIsDefault(boolean isDefault) {
        realmSet$isDefault(isDefault);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getZip() {
        return realmGet$zip();
    }

    public void setZip(String zip) {
        realmSet$zip(zip);
    }

    public RegionRealm getRegion() {
        return realmGet$region();
    }

    public void setRegion(RegionRealm region) {
        realmSet$region(region);
    }

    public boolean isChecked() {
        return realmGet$checked();
    }

    public void setChecked(boolean checked) {
        realmSet$checked(checked);
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public boolean realmGet$checked() {
        return checked;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isDefault() {
        return isDefault;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$recipient() {
        return recipient;
    }

    @Override
    public RegionRealm realmGet$region() {
        return region;
    }

    @Override
    public String realmGet$zip() {
        return zip;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$checked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$isDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$recipient(String recipient) {
        this.recipient = recipient;
    }

    @Override
    public void realmSet$region(RegionRealm region) {
        this.region = region;
    }

    @Override
    public void realmSet$zip(String zip) {
        this.zip = zip;
    }
}
