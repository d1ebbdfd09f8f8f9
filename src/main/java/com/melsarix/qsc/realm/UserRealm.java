/*
 * Stores a user profile: a uuid, nickname, phone and two avatar strings, with the thumbnail read
 * by Gson from avatar_thumb. Every public accessor routes through the realmGet$/realmSet$ proxy
 * methods, so Realm can back a managed copy with the database while a plain instance keeps values
 * in its fields. RealmConstants.Account.getUser reaches it through the stored account.
 */
package com.melsarix.qsc.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.UserRealmRealmProxyInterface;

/**
 * UserRealm
 */
public class UserRealm extends RealmObject implements UserRealmRealmProxyInterface {

    private String uuid;

    private String nickname;

    private String phone;
    private String avatar;
    /**
     * Only this field has a JSON name that differs from its Java name. The rest map by field name.
     */
    @SerializedName("avatar_thumb")
    private String avatarThumb;

    /**
     * Setters delegate to realmSet$, so on a managed object they must run inside a Realm write
     * transaction.
     */
    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    public void setNickname(String nickname) {
        realmSet$nickname(nickname);
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public String getAvatarThumb() {
        return realmGet$avatarThumb();

    }

    public void setAvatarThumb(String avatarThumb) {
        realmSet$avatarThumb(avatarThumb);
    }

    /**
     * Field-backed implementations for unmanaged use.
     */
    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public String realmGet$avatarThumb() {
        return avatarThumb;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void realmSet$avatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }
}
