/*
 * Turns one province JSON object with nested "sub_regions" into a three-level RegionRealm tree.
 * The province gets type 0 and parent -1. Each city gets type 1 with the province id as parent,
 * and each area gets type 2 with its city id as parent, so the tree can also be walked upward by
 * parentId. Input that is not a JSON object yields null instead of an exception.
 */
package com.melsarix.qsc.realm.serializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.melsarix.qsc.realm.RegionRealm;

import io.realm.RealmList;

import java.lang.reflect.Type;
import java.util.Iterator;

public class RegionRealmDeserializer implements JsonDeserializer<RegionRealm> {
    @Override
    public RegionRealm deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // For example, a top-level array or primitive returns null here, before any field is read.
        if (!json.isJsonObject()) {
            return null;
        }

        RegionRealm provinceItem = new RegionRealm();

        JsonObject jsonObject = (JsonObject) json;

        JsonPrimitive idPrimitive = jsonObject.getAsJsonPrimitive("id");
        JsonPrimitive namePrimitive = jsonObject.getAsJsonPrimitive("name");


        int id = idPrimitive.getAsInt();
        provinceItem.setId(id);
        provinceItem.setType(0);
        provinceItem.setParentId(-1);
        provinceItem.setName(namePrimitive.getAsString());

        // "sub_regions" must be present and must be an array. A missing key makes iterator() throw
        // a NullPointerException, and any other type fails the cast. Cities are added in JSON
        // order.
        JsonArray citiesArray = (JsonArray) jsonObject.get("sub_regions");
        Iterator iterator = citiesArray.iterator();
        JsonElement jsonElement;
        JsonPrimitive cityIdPrimitive, cityNamePrimitive;

        RegionRealm cityItem;

        RealmList<RegionRealm> cities = new RealmList<>();
        provinceItem.setSubRegions(cities);

        JsonObject cityObj;
        JsonArray areaArray;
        JsonObject areaObj;
        Iterator areaIterator;
        RegionRealm areaRealm;
        int cityId;
        // The raw Iterator yields Objects, which are cast to JsonElement and then to JsonObject. A
        // city that is not an object throws a ClassCastException.
        while (iterator.hasNext()) {
            jsonElement = (JsonElement) iterator.next();

            cityItem = new RegionRealm();

            cityObj = (JsonObject) jsonElement;

            cityIdPrimitive = cityObj.getAsJsonPrimitive("id");
            cityId = cityIdPrimitive.getAsInt();
            cityNamePrimitive = cityObj.getAsJsonPrimitive("name");

            cityItem.setId(cityId);
            cityItem.setName(cityNamePrimitive.getAsString());
            // A city links back to the province through the id read above; for example, province
            // 11 gives each of its cities parentId 11.
            cityItem.setParentId(id);
            cityItem.setType(1);

            RealmList<RegionRealm> areas = new RealmList<>();
            cityItem.setSubRegions(areas);

            // Every city needs its own "sub_regions" array, even an empty one, or the iterator
            // call fails as it does at the province level.
            areaArray = (JsonArray) cityObj.get("sub_regions");
            areaIterator = areaArray.iterator();
            while (areaIterator.hasNext()) {
                jsonElement = (JsonElement) areaIterator.next();

                areaObj = (JsonObject) jsonElement;
                areaRealm = new RegionRealm();

                areaRealm.setId(areaObj.getAsJsonPrimitive("id").getAsInt());
                areaRealm.setName(areaObj.getAsJsonPrimitive("name").getAsString());
                areaRealm.setType(2);
                // cityId is the id read for the enclosing city, so areas under city 1101 get
                // parentId 1101.
                areaRealm.setParentId(cityId);

                areas.add(areaRealm);
            }

            cities.add(cityItem);
        }

        return provinceItem;
    }
}
