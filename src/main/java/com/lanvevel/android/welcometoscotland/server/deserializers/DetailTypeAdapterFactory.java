/*
 * Wraps Gson's normal Detail adapter so that, when reading, a Detail nested under a key named
 * after an entity type's slug is unwrapped before the delegate sees it. create returns an adapter
 * only for Detail. It gets the next adapter in the chain through getDelegateAdapter, which skips
 * this factory, so the adapter never calls itself. Writing passes straight through, so output is
 * never wrapped.
 */
package com.lanvevel.android.welcometoscotland.server.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.lanvevel.android.common.lib.logging.ErrorLogger;
import com.lanvevel.android.welcometoscotland.enums.EntityType;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;

import java.io.IOException;
import java.net.SocketException;

public class DetailTypeAdapterFactory implements TypeAdapterFactory {

    private static final String TAG = DetailTypeAdapterFactory.class.getSimpleName();

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null tells Gson this factory does not handle the type, so other factories are
        // asked.
        if (!type.getRawType().equals(Detail.class)) {
            return null;
        }

        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new DetailTypeAdapter<T>(delegate, elementAdapter);
    }

    private final class DetailTypeAdapter<T> extends TypeAdapter<T> {
        private TypeAdapter<T> delegate;
        private TypeAdapter<JsonElement> elementAdapter;

        public DetailTypeAdapter(TypeAdapter<T> delegate, TypeAdapter<JsonElement> elementAdapter) {
            this.delegate = delegate;
            this.elementAdapter = elementAdapter;
        }

        @Override
        public final void write(JsonWriter out, T value) throws IOException {
            delegate.write(out, value);
        }

        @Override
        public final T read(JsonReader in) throws IOException {
            JsonElement tree;
            try {
                // The whole value is read into a tree first so it can be inspected before it is
                // handed on.
                tree = elementAdapter.read(in);
            } catch (SocketException e) {
                // A socket failure is logged together with the JSON path reached so far, then
                // rethrown so callers still see the error.
                ErrorLogger.logException(e, TAG, in.getPath());
                throw e;
            }

            // Some entries come down wrapped within an object named by the entity type's slug
            if (tree.isJsonObject()) {
                JsonObject jsonObject = tree.getAsJsonObject();

                // Slugs are tried in EntityType declaration order, and only the first key whose
                // value is an object is unwrapped. For example, {slug: {...}} becomes the inner
                // object, while a non-object value under a slug is left as it is.
                for (EntityType entityType : EntityType.values()) {
                    if (jsonObject.has(entityType.getSlug()) &&
                            jsonObject.get(entityType.getSlug()).isJsonObject()) {
                        tree = jsonObject.get(entityType.getSlug());
                        break;
                    }
                }
            }

            // fromJsonTree lets the delegate parse the element, which may have been unwrapped.
            return delegate.fromJsonTree(tree);
        }
    }
}
