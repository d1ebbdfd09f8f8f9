/*
 * Stores a category's integer id and name in Realm, with accessors forwarding to realmGet$ and
 * realmSet$ methods over the fields.
 */
package com.melsarix.qsc.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.CategoryRealmRealmProxyInterface;

public class CategoryRealm extends RealmObject implements CategoryRealmRealmProxyInterface {
    /**
     * category_id fills categoryId; it is not a primary key, so equal ids can exist side by side,
     * and a missing key leaves 0.
     */
    @SerializedName("category_id")
    private int categoryId;
    private String name;

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getCategoryId() {
        return realmGet$categoryId();
    }

    public void setCategoryId(int categoryId) {
        realmSet$categoryId(categoryId);
    }

    @Override
    public int realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$categoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
