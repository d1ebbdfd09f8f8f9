/*
 * Models a region as a Realm object keyed by an int id, with a list of child regions of the same
 * class, so regions can form a tree. parentId is a separate plain int, and nothing here keeps it
 * in step with subRegions. Public accessors forward to the realmGet$ and realmSet$ methods of
 * RegionRealmRealmProxyInterface, which read and assign the fields on a plain instance.
 */
package com.melsarix.qsc.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.RegionRealmRealmProxyInterface;

public class RegionRealm extends RealmObject implements RegionRealmRealmProxyInterface {
    /**
     * Stored regions need distinct ids, and an unset id is 0, so two new regions saved without
     * setId share the key 0 and collide.
     */
    @PrimaryKey
    private int id;
    /**
     * type is a bare int; no method here gives its values a meaning or a range.
     */
    private int type;
    private int parentId;
    private String name;
    /**
     * The list refers back to this class. A cycle, such as a region placed in its own subRegions,
     * would make a recursive walk over the tree never end.
     */
    private RealmList<RegionRealm> subRegions;

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public int getParentId() {
        return realmGet$parentId();
    }

    public void setParentId(int parentId) {
        realmSet$parentId(parentId);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public RealmList<RegionRealm> getSubRegions() {
        return realmGet$subRegions();
    }

    public void setSubRegions(RealmList<RegionRealm> subRegions) {
        realmSet$subRegions(subRegions);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$parentId() {
        return parentId;
    }

    @Override
    public RealmList realmGet$subRegions() {
        return subRegions;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$parentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * Raw RealmList parameter: only setSubRegions checks for RegionRealm elements at compile time.
     */
    public void realmSet$subRegions(RealmList subRegions) {
        this.subRegions = subRegions;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }
}
