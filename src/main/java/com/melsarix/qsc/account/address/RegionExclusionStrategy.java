/*
 * Tells Gson to skip every field declared on RealmObject itself, so that base class's own fields
 * are left out when regions.json is parsed through createRegionGson. No class is ever skipped as a
 * whole.
 */
package com.melsarix.qsc.account.address;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import io.realm.RealmObject;

class RegionExclusionStrategy implements ExclusionStrategy {
    final AddressPresenterImpl presenter;

    RegionExclusionStrategy(AddressPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getDeclaringClass().equals(RealmObject.class);
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
