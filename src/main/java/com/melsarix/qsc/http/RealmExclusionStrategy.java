package com.melsarix.qsc.http;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import io.realm.RealmObject;

final class RealmExclusionStrategy implements ExclusionStrategy {
    public boolean shouldSkipClass(Class<?> aClass) {
        return false;
    }

    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        // Matches the class exactly, so fields declared in subclasses of io.realm.RealmObject are still
        // serialized.
        return fieldAttributes.getDeclaringClass().equals(RealmObject.class);
    }
}
