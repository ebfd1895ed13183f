/*
 * Builds a Category from a JSON object, taking the title and slug from a nested "translation"
 * object and falling back to top-level fields when those come back empty. A category is created
 * only when it has an id and a resolvable entity. Otherwise null is returned, and Gson stores that
 * null in the result.
 */
package com.lanvevel.android.welcometoscotland.server.deserializers;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvevel.android.welcometoscotland.models.attractions.Category;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;

import java.lang.reflect.Type;

public final class CategoryDeserializer extends BaseDeserializer<Category> {

    public CategoryDeserializer() {
        // Empty constructor
    }

    @Override
    public final Category deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();

        // getObject supplies an empty object when "translation" is absent, so getString returns an
        // empty string and the fallback below runs.
        String title = getString(getObject(object, "translation"), "title");

        if (TextUtils.isEmpty(title)) {
            title = getString(object, "title");
        }

        String slug = getString(getObject(object, "translation"), "slug");

        if (TextUtils.isEmpty(slug)) {
            slug = getString(object, "slug");
        }

        long id = getLong(object, "id");
        // A missing "sort_order" gives -1, and that value is passed to Category unchanged.
        int order = getInt(object, "sort_order");
        Entity entity = getEntity(object);

        Category result = null;

        // getEntity may also throw for an unknown entity name instead of returning null.
        if (id != -1 && entity != null) {
            result = new Category(entity, id, title, slug, order);
        }

        return result;
    }

}
