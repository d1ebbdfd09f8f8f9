/*
 * Stores one ImUserRealm record, the type behind AccountRealm's imUser link, keyed by a uuid
 * string, with nickname, avatar, a token, an active flag and created and updated time strings.
 * Public accessors forward to realmGet$ and realmSet$ methods over the private fields, so a
 * managed instance can route them to the database.
 */
package com.melsarix.qsc.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.ImUserRealmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ImUserRealm extends RealmObject implements ImUserRealmRealmProxyInterface {
    /**
     * uuid is a String primary key: Realm keeps at most one row per value, and copyToRealmOrUpdate
     * replaces the row with the same uuid.
     */
    @PrimaryKey
    private String uuid;
    private String nickname;
    private String avatar;
    /**
     * token has no SerializedName and is read from a token key; it is a plain string, separate
     * from AccountRealm's TokenRealm link.
     */
    private String token;
    /**
     * active stays false when the JSON has no active key.
     */
    private boolean active;
    /**
     * createdAt and updatedAt come from created_at and updated_at and stay unparsed strings;
     * nothing here checks that one is later than the other.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    public void setNickname(String nickname) {
        realmSet$nickname(nickname);
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public void setToken(String token) {
        realmSet$token(token);
    }

    public void setActive(boolean active) {
        realmSet$active(active);
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public String getToken() {
        return realmGet$token();
    }

    public boolean isActive() {
        return realmGet$active();
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(String updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    @Override
    public boolean realmGet$active() {
        return active;
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$active(boolean active) {
        this.active = active;
    }

    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void realmSet$token(String token) {
        this.token = token;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }
}
