/*
 * Stores a certify record in Realm: an integer primary key, a real name and a certificate number,
 * with accessors forwarding to realmGet$ and realmSet$ methods over the fields. Since id is the
 * primary key, at most one stored record exists per id, and an update-style save replaces it.
 */
package com.melsarix.qsc.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.CertifyRealmRealmProxyInterface;

public class CertifyRealm extends RealmObject implements CertifyRealmRealmProxyInterface {
    /**
     * The id has no SerializedName, so its JSON key follows the field name. It is 0 when absent.
     */
    @PrimaryKey
    private int id;
    /**
     * real_name and cert_no map to the camel-case fields; certNo is a String, so any leading zeros
     * or letters are kept as received.
     */
    @SerializedName("real_name")
    private String realName;
    @SerializedName("cert_no")
    private String certNo;

    public String getRealName() {
        return realmGet$realName();
    }

    public void setRealName(String realName) {
        realmSet$realName(realName);
    }

    public String getCertNo() {
        return realmGet$certNo();
    }

    public void setCertNo(String certNo) {
        realmSet$certNo(certNo);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    @Override
    public String realmGet$certNo() {
        return certNo;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$realName() {
        return realName;
    }

    @Override
    public void realmSet$certNo(String certNo) {
        this.certNo = certNo;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$realName(String realName) {
        this.realName = realName;
    }
}
