/*
 * Gson-mapped project record: uuid, title and icon match by field name, while the group counts and
 * creation time use snake_case JSON keys. The adapter sums the two counts, uuid keys the group
 * request, and title and icon feed the rows and the group dialog.
 */
package com.melsarix.qsc.im.group.type.project;

import com.google.gson.annotations.SerializedName;

public class GroupTypeProjectBean {

    private String uuid;
    private String title;
    private String icon;

    /**
     * Stays 0 when the JSON omits the key, so the summed count treats a missing value as zero.
     */
    @SerializedName("consult_groups")
    private int consultGroups;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("partner_groups")
    private int partnerGroups;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public int getConsultGroups() {
        return consultGroups;
    }

    public void setConsultGroups(int consultGroups) {
        this.consultGroups = consultGroups;
    }

    public int getPartnerGroups() {
        return partnerGroups;
    }

    public void setPartnerGroups(int partnerGroups) {
        this.partnerGroups = partnerGroups;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
