/*
 * Stores one banner in Realm: an image, a url and the uuid of a project, each a string read and
 * written through realmGet$ and realmSet$ wrappers. There is no primary key, so storing the same
 * banner again adds another row.
 */
package com.melsarix.qsc.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.BannerRealmRealmProxyInterface;

public class BannerRealm extends RealmObject implements BannerRealmRealmProxyInterface {
    private String image;
    private String url;
    /**
     * project_uuid fills projectUuid; the banner keeps only this uuid string, not a link to a
     * project object.
     */
    @SerializedName("project_uuid")
    private String projectUuid;

    public void setImage(String image) {
        realmSet$image(image);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public String getImage() {

        return realmGet$image();
    }

    public String getUrl() {
        return realmGet$url();
    }

    public String getProjectUuid() {
        return realmGet$projectUuid();
    }

    public void setProjectUuid(String projectUuid) {
        realmSet$projectUuid(projectUuid);
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$projectUuid() {
        return projectUuid;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$projectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
