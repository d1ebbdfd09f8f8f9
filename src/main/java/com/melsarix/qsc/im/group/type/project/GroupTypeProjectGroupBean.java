package com.melsarix.qsc.im.group.type.project;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one group of a project (im/projects/{uuid}/groups), as listed in the group-select
 * dialog.
 */
public class GroupTypeProjectGroupBean {

    private int id;
    private String name;
    /**
     * "partner" (shareholders) or "consult".
     */
    private String type;
    private String icon;

    @SerializedName("current_member")
    private int currentMember;

    @SerializedName("max_member")
    private int maxMember;

    /**
     * Whether the current user is already a member; a tap joins the group first when not.
     */
    private boolean joined;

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

    public int getCurrentMember() {
        return currentMember;
    }

    public int getMaxMember() {
        return maxMember;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }
}
