/*
 * Models an entry keyed by a String uuid, with icon, name, description and created text, as a
 * Realm object. Each public getter and setter goes through the realmGet$/realmSet$ pair of
 * SuperviseRealmRealmProxyInterface, which reads or assigns the field on a plain instance.
 */
package com.melsarix.qsc.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.SuperviseRealmRealmProxyInterface;

public class SuperviseRealm extends RealmObject implements SuperviseRealmRealmProxyInterface {
    /**
     * Primary key: stored SuperviseRealm rows must have distinct uuids, so set it before saving.
     */
    @PrimaryKey
    private String uuid;
    private String icon;
    private String name;
    private String description;
    /**
     * created is a String, not a Date as in ProjectRealm, so no date parsing happens here. Its
     * format is whatever the caller or the JSON supplies.
     */
    private String created;

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    public void setIcon(String icon) {
        realmSet$icon(icon);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setCreated(String created) {
        realmSet$created(created);
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public String getIcon() {
        return realmGet$icon();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getCreated() {
        return realmGet$created();
    }

    @Override
    public String realmGet$created() {
        return created;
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
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$created(String created) {
        this.created = created;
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
    public void realmSet$name(String name) {
        this.name = name;
    }

    /**
     * Plain assignment; uniqueness is only checked when Realm stores the object.
     */
    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }
}
