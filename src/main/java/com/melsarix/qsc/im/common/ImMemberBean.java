package com.melsarix.qsc.im.common;

import java.io.Serializable;

/**
 * Gson model of one group member, as answered by im/groups/{id}/users. The field names are the
 * JSON keys.
 */
public class ImMemberBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String uuid;
    private String nickname;
    private String avatar;
    /**
     * The member's role in the group: 2 manager, 1 member.
     */
    private int rank;
    private String created_at;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getCreated_at() {
        return created_at;
    }
}
