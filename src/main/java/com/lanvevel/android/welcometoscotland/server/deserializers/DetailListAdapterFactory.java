/*
 * A Gson type-adapter factory that handles only List<Detail>, so such a list can be read from a
 * plain JSON array or from an object that wraps the array under an entity slug. For every other
 * type it returns null, and Gson keeps looking for another adapter. The adapter it builds reads
 * the value into a JsonElement tree first, picks out the array, and converts each element with
 * Gson's adapter for Detail. Writing is delegated to the list adapter Gson would otherwise have
 * used.
 */
package com.lanvevel.android.welcometoscotland.server.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.lanvevel.android.welcometoscotland.enums.EntityType;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class DetailListAdapterFactory implements TypeAdapterFactory {

    /**
     * The type argument is compared with equals, so only exactly List<Detail> matches, not List<?
     * extends Detail> or a list of a subclass.
     */
    private static final Type detailType = Detail.class;

    public DetailListAdapterFactory() {
        // Empty constructor
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        TypeAdapter<T> adapter = null;

        Type elementType;

        // A raw List has no type argument, and a declared ArrayList<Detail> has a different raw
        // type, so both are left to Gson's defaults.
        if (type.getType() instanceof ParameterizedType && type.getRawType().equals(List.class)) {
            elementType = ((ParameterizedType) type.getType()).getActualTypeArguments()[0];

            if (elementType.equals(detailType)) {
                TypeAdapter<JsonElement> jsonAdapter = gson.getAdapter(JsonElement.class);
                // getDelegateAdapter skips this factory, so writing uses Gson's normal collection
                // adapter instead of coming back here and recursing.
                TypeAdapter<List<T>> listAdapter = (TypeAdapter) gson.getDelegateAdapter(this, type);
                // This resolves to whatever adapter Gson uses for Detail, including any registered
                // deserializer.
                TypeAdapter<T> elementAdapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(((ParameterizedType) type.getType()).getActualTypeArguments()[0]));

                // The raw casts bridge the factory's single type variable, which stands for the
                // whole list type, to the adapter's element-typed generics. None of this is
                // checked at runtime.
                adapter = (TypeAdapter<T>) (TypeAdapter) new EntityListAdapter<T>(listAdapter, elementAdapter, jsonAdapter);
            }
        }

        return adapter;
    }

    private final class EntityListAdapter<T> extends TypeAdapter<List<T>> {

        private TypeAdapter<List<T>> listAdapter;
        private TypeAdapter<T> elementAdapter;
        private TypeAdapter<JsonElement> jsonAdapter;

        public EntityListAdapter(TypeAdapter<List<T>> listAdapter,
                                 TypeAdapter<T> elementAdapter,
                                 TypeAdapter<JsonElement> jsonAdapter) {
            this.elementAdapter = elementAdapter;
            this.listAdapter = listAdapter;
            this.jsonAdapter = jsonAdapter;
        }

        @Override
        public final void write(JsonWriter out, List<T> value) throws IOException {
            listAdapter.write(out, value);
        }

        @Override
        public final List<T> read(JsonReader in) throws IOException {
            List<T> list = new ArrayList<>();
            JsonElement object = jsonAdapter.read(in);

            // Slugs are tried in EntityType order, and a slug whose value is not an array is
            // skipped. Only the first slug holding an array is read, so arrays under later slugs
            // are ignored. If no slug matches, the result is an empty list.
            if (object.isJsonObject()) {
                for (EntityType entityType : EntityType.values()) {
                    JsonObject jsonObject = object.getAsJsonObject();

                    if (jsonObject.has(entityType.getSlug())) {
                        if (jsonObject.get(entityType.getSlug()).isJsonArray()) {
                            JsonArray array = jsonObject.get(entityType.getSlug()).getAsJsonArray();

                            for (JsonElement element : array) {
                                T item = elementAdapter.fromJsonTree(element);
                                list.add(item);
                            }

                            break;
                        }
                    }
                }
            } else if (object.isJsonArray()) {
                JsonArray array = object.getAsJsonArray();

                for (JsonElement element : array) {
                    T item = elementAdapter.fromJsonTree(element);
                    list.add(item);
                }
            }

            return list;
        }
    }

}
