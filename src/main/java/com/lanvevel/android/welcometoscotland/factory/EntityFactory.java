/*
 * Creates Entity objects from EntityType values, pairing a localized name with the type's slug.
 */
package com.lanvevel.android.welcometoscotland.factory;

import com.lanvevel.android.welcometoscotland.WelcomeToScotland;
import com.lanvevel.android.welcometoscotland.enums.EntityType;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;

public final class EntityFactory {

    /**
     * The entity's name is the localized string for type.getNameResource() from the application's
     * resources.
     */
    public static Entity createEntity(EntityType type) {
        return new Entity(WelcomeToScotland.getInstance().getApplicationContext().getResources().getString(type.getNameResource()), type.getSlug());
    }

    public static Entity findEntityBySlug(String slug) {

        // Linear scan over all types, returning a new Entity for the first slug match; a null or
        // unknown slug matches nothing and ends in the IllegalStateException.
        for (EntityType type : EntityType.values()) {
            if (type.getSlug().equals(slug)) {
                return createEntity(type);
            }
        }

        throw new IllegalStateException("Entity with slug " + slug + " not found");
    }

}
