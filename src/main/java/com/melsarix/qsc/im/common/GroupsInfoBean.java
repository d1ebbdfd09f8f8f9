package com.melsarix.qsc.im.common;

import java.io.Serializable;

/**
 * Gson model of one IM group, as answered by im/groups/{id} and the group lists
 * (im/groups/partner, im/groups/consult). The field names are the JSON keys. Serializable, because
 * ImManagerActivity hands it to ShareQRCodeActivity as the extra "groupInfo".
 */
public class GroupsInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    /**
     * "partner" or "consult".
     */
    private String type;
    private String icon;
    private String project_uuid;
    private String project_title;
    private int current_member;
    private int max_member;
    private boolean joined;
    /**
     * The current user's role in the group: 2 manager, 1 member, 0 not a member.
     */
    private int rank;
    /**
     * The share link the group's QR code encodes; the group id follows the '='.
     */
    private String qrcode;
    private String created_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getProject_uuid() {
        return project_uuid;
    }

    public String getProject_title() {
        return project_title;
    }

    public int getCurrent_member() {
        return current_member;
    }

    public int getMax_member() {
        return max_member;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public int getRank() {
        return rank;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getCreated_at() {
        return created_at;
    }
}
