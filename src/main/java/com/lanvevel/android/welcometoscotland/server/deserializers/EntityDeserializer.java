/*
 * Resolves an entity from JSON by its "slug" field alone, through EntityFactory. Every other field
 * of the object is ignored, so the instance returned comes from the factory and not from the JSON.
 */
package com.lanvevel.android.welcometoscotland.server.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvevel.android.welcometoscotland.factory.EntityFactory;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;

import java.lang.reflect.Type;

public final class EntityDeserializer extends BaseDeserializer<Entity> {

    @Override
    public Entity deserialize(final JsonElement json, final Type typeOfT,
            final JsonDeserializationContext context) {

        final JsonObject jsonObject = json.getAsJsonObject();

        final String slug = getString(jsonObject, "slug");
        return EntityFactory.findEntityBySlug(slug);
    }

}
