package com.melsarix.qsc.banner;

import com.google.gson.annotations.SerializedName;
import com.melsarix.qsc.realm.BannerRealm;

/**
 * One promo banner: its picture, the page it opens and, when it advertises a project, that
 * project's uuid. A banner with a project uuid opens the project's detail; any other opens url.
 */
public class BannerBean {

    private String image;
    private String url;
    @SerializedName("project_uuid")
    private String projectUuid;

    public BannerBean() {
    }

    /**
     * Copies the values, so later changes to the realm object do not reach this bean.
     */
    public BannerBean(BannerRealm banner) {
        this.image = banner.getImage();
        this.url = banner.getUrl();
        this.projectUuid = banner.getProjectUuid();
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }
}
