/*
 * Builds the app's Gson variants. The default one ignores RealmObject's own fields, the Realm one
 * also deserializes ProjectRealm with a custom adapter, and the brand one has a BrandCategoryBean
 * adapter. Every call creates a new instance.
 */
package com.melsarix.qsc.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melsarix.qsc.brand.category.BrandCategoryBean;
import com.melsarix.qsc.brand.category.BrandCategoryDeserializer;
import com.melsarix.qsc.realm.ProjectRealm;
import com.melsarix.qsc.realm.serializer.ProjectRealmDeserializer;

public class GsonFactory {
    /**
     * Skips fields declared on io.realm.RealmObject.
     */
    public static Gson createDefaultGson() {
        return new GsonBuilder().setExclusionStrategies(new RealmFieldExclusion())
                .create();
    }

    public static Gson createRealmGson() {
        return new GsonBuilder().setExclusionStrategies(new RealmFieldExclusionAlt())
                .registerTypeAdapter(ProjectRealm.class, new ProjectRealmDeserializer())
                .create();
    }

    public static Gson createBrandGson() {
        // No exclusion strategy here, so RealmObject's fields are not skipped.
        return new GsonBuilder().registerTypeAdapter(BrandCategoryBean.class, new BrandCategoryDeserializer())
                .create();
    }
}
