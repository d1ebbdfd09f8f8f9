/*
 * Turns an address JSON object into an AddressRealm. It reads six top-level values and, from the
 * nested "region" object, the province, city and area ids. It keeps one id from those three and
 * resolves it to a RegionRealm through RealmConstants.Region.lookupRegionById against the default
 * Realm. Every key is required: a missing key makes getAsJsonPrimitive return null, and the
 * following getAs call throws a NullPointerException.
 */
package com.melsarix.qsc.realm.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.melsarix.qsc.realm.AddressRealm;
import com.melsarix.qsc.realm.RegionRealm;
import com.melsarix.qsc.realm.helper.RealmConstants;
import com.melsarix.qsc.realm.helper.RealmHelper;

import io.realm.Realm;

import java.lang.reflect.Type;

public class AddressRealmDeserializer implements JsonDeserializer<AddressRealm> {
    @Override
    public AddressRealm deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The cast throws a ClassCastException when the input is a JSON array, primitive or null
        // rather than an object.
        JsonObject jsonObject = (JsonObject) json;
        JsonPrimitive addressIdPrimitive = jsonObject.getAsJsonPrimitive("address_id");
        JsonPrimitive recipientPrimitive = jsonObject.getAsJsonPrimitive("recipient");
        JsonPrimitive phonePrimitive = jsonObject.getAsJsonPrimitive("phone");
        JsonPrimitive zipPrimitive = jsonObject.getAsJsonPrimitive("zip");
        JsonPrimitive isDefaultPrimitive = jsonObject.getAsJsonPrimitive("is_default");
        JsonPrimitive addressPrimitive = jsonObject.getAsJsonPrimitive("address");

        JsonObject regionObject = jsonObject.getAsJsonObject("region");

        JsonPrimitive provinceIdPrimitive = regionObject.getAsJsonPrimitive("province_id");
        JsonPrimitive cityIdPrimitive = regionObject.getAsJsonPrimitive("city_id");
        JsonPrimitive areaIdPrimitive = regionObject.getAsJsonPrimitive("area_id");

        int addressId = addressIdPrimitive.getAsInt();
        String recipient = recipientPrimitive.getAsString();
        String phone = phonePrimitive.getAsString();
        String zip = zipPrimitive.getAsString();
        boolean isDefault = isDefaultPrimitive.getAsBoolean();
        String address = addressPrimitive.getAsString();

        // regionId starts as the province id and is overwritten just below when a city or area id
        // is positive.
        int regionId = provinceIdPrimitive.getAsInt();
        int cityId = cityIdPrimitive.getAsInt();
        int areaId = areaIdPrimitive.getAsInt();

        // Use the most specific valid region: area, then city, then province
        regionId = areaId < 1 ? (cityId < 1 ? regionId : cityId) : areaId;

        // Example: province 11, city 1101 and area 0 give 1101, because area is below 1. With city
        // also 0 the result is 11. The lookup runs on the calling thread, against the Realm from
        // getRealm.
        RegionRealm region = RealmConstants.Region.lookupRegionById(getRealm(), regionId);

        AddressRealm addressRealm = new AddressRealm();
        addressRealm.setId(addressId);
        addressRealm.setRecipient(recipient);
        addressRealm.setPhone(phone);
        addressRealm.setZip(zip);
        addressRealm.setIsDefault(isDefault);
        addressRealm.setAddress(address);
        addressRealm.setRegion(region);

        return addressRealm;
    }

    /**
     * Returns RealmHelper's default Realm, which deserialize uses only for the region lookup.
     */
    private Realm getRealm() {
        return RealmHelper.getDefaultRealm();
    }
}
