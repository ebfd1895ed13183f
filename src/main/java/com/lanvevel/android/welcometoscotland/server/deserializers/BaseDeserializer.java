/*
 * Shared helpers for Gson deserializers that read optional values from a JsonObject and return a
 * fallback when a key is missing. The fallbacks are an empty object or array, an empty string, -1
 * for numbers, false for booleans, and null for elements and dates. getEntity resolves an entity
 * name, endpoint or listing table to an Entity through EntityType and EntityFactory. Subclasses
 * implement deserialize and call these static methods.
 */
package com.lanvevel.android.welcometoscotland.server.deserializers;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lanvevel.android.welcometoscotland.enums.EntityType;
import com.lanvevel.android.welcometoscotland.factory.EntityFactory;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;

import java.util.Date;

public abstract class BaseDeserializer<T> implements JsonDeserializer<T> {

    protected static JsonElement getElement(JsonObject data, String key) {
        // A null object yields null, as does an absent key, but a key holding JSON null returns
        // JsonNull rather than null.
        return (data == null) ? null : data.get(key);
    }

    protected static JsonObject getObject(JsonObject object, String key) {
        // Unlike getElement, this needs a non-null object. A missing key yields an empty object so
        // lookups can be chained. A value that is not an object, JSON null included, makes
        // getAsJsonObject throw IllegalStateException.
        JsonElement element = object.get(key);
        JsonObject result;

        if (element != null) {
            result = element.getAsJsonObject();
        } else {
            result = new JsonObject();
        }

        return result;
    }

    protected static JsonArray getArray(JsonObject object, String key) {
        // This has the same contract as getObject, but for arrays.
        JsonElement element = object.get(key);
        JsonArray result;

        if (element != null) {
            result = element.getAsJsonArray();
        } else {
            result = new JsonArray();
        }

        return result;
    }

    protected static String getString(JsonObject object, String key) {
        String string = "";

        // JSON null is excluded because calling getAsString on JsonNull throws. The result is
        // trimmed, so " Glasgow " becomes "Glasgow". A null object, a missing key or a null value
        // all give an empty string.
        if (object != null && object.has(key) && !object.get(key).isJsonNull()) {
            JsonElement element = getElement(object, key);
            if (element != null) {
                string = element.getAsString().trim();
            }
        }

        return string;
    }

    protected static int getInt(JsonObject object, String key) {
        // A missing key and a stored -1 cannot be told apart. Unlike getString, a JSON null value
        // is not filtered out, so getAsInt throws on it.
        int value = -1;

        if (object != null && object.has(key)) {
            JsonElement element = getElement(object, key);
            if (element != null) {
                value = element.getAsInt();
            }
        }

        return value;
    }

    protected static long getLong(JsonObject object, String key) {
        // -1 marks absence, as in getInt, and a JSON null value likewise throws here.
        long value = -1l;

        if (object != null && object.has(key)) {
            JsonElement element = getElement(object, key);
            if (element != null) {
                value = element.getAsLong();
            }
        }

        return value;
    }

    protected static double getDouble(JsonObject object, String key) {
        double value = -1d;

        if (object != null && object.has(key)) {
            JsonElement element = getElement(object, key);
            // Unlike getInt and getLong, any non-number value gives -1 instead of throwing,
            // including JSON null, objects and numeric strings such as "1.5".
            if (element != null && element.isJsonPrimitive()) {
                JsonPrimitive primitive = (JsonPrimitive) element;
                if (primitive.isNumber()) {
                    value = primitive.getAsDouble();
                }
            }
        }

        return value;
    }

    protected static boolean getBoolean(JsonObject object, String key) {
        // A missing key gives false, which cannot be told apart from a stored false.
        boolean value = false;

        if (object != null && object.has(key)) {
            JsonElement element = getElement(object, key);
            if (element != null) {
                value = element.getAsBoolean();
            }
        }

        return value;
    }

    protected static Date getDate(JsonObject object, String key, JsonDeserializationContext context) {
        Date result;

        JsonElement data = getElement(object, key);

        if (data != null) {
            // Parsing is delegated to whatever Date deserializer the context's Gson has
            // registered, so the accepted formats depend on that registration.
            result = context.deserialize(data, Date.class);
        } else {
            result = null;
        }

        return result;
    }

    protected static Entity getEntity(JsonObject data) {
        Entity entity = null;

        // getString returns an empty string when "entity" is missing, which skips the name lookup.
        String fqn = getString(data, "entity");

        if (!TextUtils.isEmpty(fqn)) {
            int backslashIndex;
            // Keeps the text after the last backslash, so "A\B\C" becomes "C". The second search
            // then finds no backslash, because lastIndexOf returns -1 and substring(0) leaves the
            // text unchanged.
            backslashIndex = fqn.lastIndexOf("\\");
            String modelWithNamespace = fqn.substring(backslashIndex + 1);
            backslashIndex = modelWithNamespace.lastIndexOf("\\");
            String model = modelWithNamespace.substring(backslashIndex + 1);

            // The first EntityType whose model name equals the text exactly, case included, is
            // used.
            for (EntityType entityType : EntityType.values()) {
                if (entityType.getModel().equals(model)) {
                    entity = EntityFactory.createEntity(entityType);
                    break;
                }
            }
        }

        // These fallbacks run only when no entity was matched. An "entity" key always ends this
        // method here, returning a match or throwing IllegalStateException, so an unknown name
        // fails the parse. "endpoint" and then "listingTable" are tried only when there is no
        // "entity" key, and they may still leave null.
        if (entity == null) {
            if (data.has("entity")) {
                String model = getString(data, "entity");

                for (EntityType entityType : EntityType.values()) {
                    if (entityType.getModel().equals(model)) {
                        return EntityFactory.createEntity(entityType);
                    }
                }

                throw new IllegalStateException("Entity with model " + model + " not found");
            } else if (data.has("endpoint")) {
                String slug = getString(data, "endpoint");

                entity = EntityFactory.findEntityBySlug(slug);
            } else if (data.has("listingTable")) {
                String slug = getString(data, "listingTable");

                entity = EntityFactory.findEntityBySlug(slug);
            }
        }

        return entity;
    }

}
