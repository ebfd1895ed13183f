/*
 * Maps an image representation's id and filename into a new Representation.
 */
package com.lanvevel.android.welcometoscotland.server.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Representation;

import java.lang.reflect.Type;

/**
 * Deserializer for an Image Representation.
 */
public final class RepresentationDeserializer extends BaseDeserializer<Representation> {

    @Override
    public Representation deserialize(final JsonElement json, final Type typeOfT,
                                      final JsonDeserializationContext context) {
        final JsonObject jsonObject = json.getAsJsonObject();
        // Unlike the filename, which goes through getString, the id is read directly from the
        // object, so the field must be present.
        final long id = jsonObject.get("id").getAsLong();
        final String filename = getString(jsonObject, "filename");
        return new Representation(id, filename);
    }

}
