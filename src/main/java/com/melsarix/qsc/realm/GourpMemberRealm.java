/*
 * Stores one group member in Realm: uuid, nickname, rank, avatar and a creation time string, read
 * and written through realmGet$ and realmSet$ wrappers around the private fields. No field is a
 * primary key, so the same member saved twice gives two rows.
 */
package com.melsarix.qsc.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.GourpMemberRealmRealmProxyInterface;

public class GourpMemberRealm extends RealmObject implements GourpMemberRealmRealmProxyInterface {
    /**
     * The annotation names the same key as the field, so it matches Gson's default mapping and
     * changes nothing.
     */
    @SerializedName("uuid")
    private String uuid;
    private String nickname;
    /**
     * rank is a plain int; a missing key leaves 0, and nothing here limits its range.
     */
    private int rank;
    private String avatar;
    /**
     * created_at uses the JSON key as the field name, so no annotation is needed, and the getter
     * and setter keep the underscore.
     */
    private String created_at;

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    public void setNickname(String nickname) {
        realmSet$nickname(nickname);
    }

    public void setRank(int rank) {
        realmSet$rank(rank);
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public void setCreated_at(String created_at) {
        realmSet$created_at(created_at);
    }

    public String getUuid() {

        return realmGet$uuid();
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public int getRank() {
        return realmGet$rank();
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public String getCreated_at() {
        return realmGet$created_at();
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public String realmGet$created_at() {
        return created_at;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public int realmGet$rank() {
        return rank;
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
    public void realmSet$created_at(String created_at) {
        this.created_at = created_at;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void realmSet$rank(int rank) {
        this.rank = rank;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }
}
