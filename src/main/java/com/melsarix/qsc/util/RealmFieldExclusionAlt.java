/*
 * Gson exclusion strategy for createRealmGson: skips only fields declared directly on RealmObject,
 * keeps subclass fields, and never skips a class.
 */
package com.melsarix.qsc.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import io.realm.RealmObject;

final class RealmFieldExclusionAlt implements ExclusionStrategy {
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getDeclaringClass().equals(RealmObject.class);
    }

    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
