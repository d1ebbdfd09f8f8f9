/*
 * Turns one JSON object from a brand list response into a BrandCategoryBean for Gson, reading six
 * fixed keys and building the bean directly.
 */
package com.melsarix.qsc.brand.category;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BrandCategoryDeserializer implements JsonDeserializer{


    @Override
    public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        return parseBrandCategory(element,type,context);
    }

    public BrandCategoryBean parseBrandCategory(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        // The element must be a JSON object whose id, category_id, name, slogan, logo and url are
        // primitives. A non-object fails this cast, and a missing key gives null from
        // getAsJsonPrimitive, so the getter call after it throws.
        JsonObject jsonObject=(JsonObject)element;
        int id=jsonObject.getAsJsonPrimitive("id").getAsInt();
        int categoryId=jsonObject.getAsJsonPrimitive("category_id").getAsInt();
        String name=jsonObject.getAsJsonPrimitive("name").getAsString();
        String slogan=jsonObject.getAsJsonPrimitive("slogan").getAsString();
        String logo=jsonObject.getAsJsonPrimitive("logo").getAsString();
        String url=jsonObject.getAsJsonPrimitive("url").getAsString();

        // Each parsed brand passes true as the last constructor argument, unlike the
        // single-argument false beans that the adapter adds as grid placeholders.
        return new BrandCategoryBean(id,categoryId,name,slogan,logo,url,true);
    }
}
