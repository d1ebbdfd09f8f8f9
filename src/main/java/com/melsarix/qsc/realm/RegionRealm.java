package com.melsarix.qsc.realm;

import io.realm.ap;
import io.realm.ar;
import io.realm.ax;

/**
 * Each region can hold child regions in subRegions and names its parent through parentId, so
 * instances can nest to any depth.
 */
public class RegionRealm extends ar implements ax {
    private int id;
    private int type;
    /**
     * Nothing here keeps parentId in step with subRegions, because the two are set independently.
     * Code walking subRegions recursively gets no cycle check from this class.
     */
    private int parentId;
    private String name;
    private ap<RegionRealm> subRegions;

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

    public ap<RegionRealm> getSubRegions() {
        return realmGet$subRegions();
    }

    public void setSubRegions(ap<RegionRealm> subRegions) {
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
    public ap realmGet$subRegions() {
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
     * Raw ap parameter: only setSubRegions checks for RegionRealm elements at compile time.
     */
    public void realmSet$subRegions(ap subRegions) {
        this.subRegions = subRegions;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }
}
