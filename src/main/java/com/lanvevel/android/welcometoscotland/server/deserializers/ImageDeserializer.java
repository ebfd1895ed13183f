/*
 * Builds an Image from its id and base URL, then attaches representations from either a
 * "representations" array or a single "representation" object. Each representation is parsed
 * through the Gson context, so the Representation deserializer handles it.
 */
package com.lanvevel.android.welcometoscotland.server.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Image;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Representation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Deserializes Images.
 */
public final class ImageDeserializer extends BaseDeserializer<Image> {

    /**
     * Captures List<Representation> so the context can turn the array into a typed list.
     */
    private static final Type representationListType = new TypeToken<List<Representation>>() {
    }.getType();

    @Override
    public Image deserialize(final JsonElement json, final Type typeOfT,
                             final JsonDeserializationContext context) {
        final JsonObject jsonObject = json.getAsJsonObject();

        // The id is read directly, not through a helper, so every image object must contain one.
        final long imageId = jsonObject.get("id").getAsLong();
        final String baseUrl = getString(jsonObject, "base_url");

        final Image image = new Image(imageId, baseUrl);

        // The plural array wins when it is present, and the singular field is looked at only
        // otherwise. With neither field, no representations are set on the image.
        if (jsonObject.has("representations")) {
            final List<Representation> representations = context
                    .deserialize(jsonObject.get("representations"), representationListType);
            image.setRepresentations(representations);
        } else {

            if (jsonObject.has("representation")) {
                final Representation representation = context
                        .deserialize(jsonObject.get("representation"), Representation.class);
                // The single entry is copied into an ArrayList, which gives a changeable list, as
                // in the array case.
                image.setRepresentations(new ArrayList<>(Collections.singletonList(representation)));
            }
        }

        return image;
    }

}
