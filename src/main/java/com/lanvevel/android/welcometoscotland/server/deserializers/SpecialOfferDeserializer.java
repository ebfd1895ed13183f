/*
 * Builds a SpecialOffer from its id, text fields, validity dates, owner distance, owning entity
 * and listing image. When the offer names an owning entity table, the embedded owning_entity
 * object is turned into a full Detail through DetailDeserializer's static createDetail and
 * populateDetail, using the same context. When a Detail lists this offer, it later sets itself as
 * the owner and replaces that one.
 */
package com.lanvevel.android.welcometoscotland.server.deserializers;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvevel.android.welcometoscotland.factory.EntityFactory;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.models.attractions.SpecialOffer;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Image;

import java.lang.reflect.Type;

/**
 * Deserializes Special Offers.
 */
public final class SpecialOfferDeserializer extends BaseDeserializer<SpecialOffer> {

    @Override
    public SpecialOffer deserialize(final JsonElement json, final Type typeOfT,
                                    final JsonDeserializationContext context) {
        final JsonObject jsonObject = json.getAsJsonObject();

        final long id = getLong(jsonObject, "id");
        final SpecialOffer specialOffer = new SpecialOffer(id);

        specialOffer.setTitle(getString(jsonObject, "title"));
        specialOffer.setDescription(getString(jsonObject, "description"));
        specialOffer.setSummary(getString(jsonObject, "summary"));
        specialOffer.setOfferCode(getString(jsonObject, "offer_code"));
        // Dates are read through the base helper with the context, unlike Detail's own parseDate.
        specialOffer.setValidFrom(getDate(jsonObject, "valid_from", context));
        specialOffer.setValidTo(getDate(jsonObject, "valid_to", context));

        final JsonObject detailElement = getObject(jsonObject, "owning_entity");
        specialOffer.setOwnerDistance(getDouble(detailElement, "distance"));

        // The table text is the slug passed to EntityFactory. With no table, the entity and the
        // owner stay unset.
        if (!TextUtils.isEmpty(getString(jsonObject, "owning_entity_table"))) {
            final Entity entity = EntityFactory.findEntityBySlug(getString(jsonObject, "owning_entity_table"));
            specialOffer.setEntity(entity);

            final JsonObject ownerData = getObject(jsonObject, "owning_entity");
            // createDetail runs first to set the id, entity and key, then populateDetail fills in
            // the rest from the owning_entity object.
            final Detail owner = DetailDeserializer.populateDetail(
                    DetailDeserializer.createDetail(getLong(ownerData, "id"), entity),
                    ownerData, context);
            specialOffer.setOwner(owner);
        }

        final Image image = context.deserialize(jsonObject.get("listing_image"), Image.class);
        // A null result from the context leaves the offer's image unset.
        if (image != null) {
            specialOffer.setImage(image);
        }

        return specialOffer;
    }

}
