/*
 * Tells Gson to skip every field declared on RealmObject itself, so that base class's own fields
 * are left out when address JSON is parsed through createAddressGson. No class is ever skipped as
 * a whole.
 */
package com.melsarix.qsc.account.address;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import io.realm.RealmObject;

class AddressExclusionStrategy implements ExclusionStrategy {
    final AddressPresenterImpl presenter;

    AddressExclusionStrategy(AddressPresenterImpl presenter) {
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
