package com.melsarix.qsc.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import io.realm.RealmObject;

final class RealmFieldExclusion implements ExclusionStrategy {
    /**
     * Skips only fields declared by exactly io.realm.RealmObject. Subclass fields are kept.
     */
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getDeclaringClass().equals(RealmObject.class);
    }

    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
