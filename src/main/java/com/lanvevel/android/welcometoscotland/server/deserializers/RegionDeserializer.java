/*
 * Maps a region object's id, title and slug straight into a new Region, reading each field through
 * the base class helpers; nothing else in the object is used.
 */
package com.lanvevel.android.welcometoscotland.server.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Region;

import java.lang.reflect.Type;

public final class RegionDeserializer extends BaseDeserializer<Region> {

    @Override
    public Region deserialize(final JsonElement json, final Type typeOfT,
            final JsonDeserializationContext context) {

        final JsonObject jsonObject = json.getAsJsonObject();

        final long id = getLong(jsonObject, "id");
        final String title = getString(jsonObject, "title");
        final String slug = getString(jsonObject, "slug");

        return new Region(id, title, slug);
    }

}
