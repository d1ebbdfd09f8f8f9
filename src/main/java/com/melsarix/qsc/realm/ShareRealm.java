/*
 * Holds four String fields, title, description, icon and url, as a Realm object with no primary
 * key. Getters and setters forward to the realmGet$/realmSet$ pairs of
 * ShareRealmRealmProxyInterface, which read or assign the fields on a plain instance.
 */
package com.melsarix.qsc.realm;

import io.realm.RealmObject;
import io.realm.ShareRealmRealmProxyInterface;

/**
 * With no primary key, Realm keeps each saved ShareRealm as its own row, even when all four
 * strings match another row.
 */
public class ShareRealm extends RealmObject implements ShareRealmRealmProxyInterface {
    private String title;
    private String description;
    private String icon;
    /**
     * Values are stored as given: url and icon get no format check, and null stays null.
     */
    private String url;


    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public String getIcon() {
        return realmGet$icon();
    }

    public void setIcon(String icon) {
        realmSet$icon(icon);
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
