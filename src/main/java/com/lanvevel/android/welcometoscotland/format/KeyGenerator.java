package com.lanvevel.android.welcometoscotland.format;

import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmEntity;

/**
 * Builds the keys that categories and details are stored under: the entity's slug and the remote
 * id, e.g. "accommodation_42". A remote id is only unique within its entity.
 */
public final class KeyGenerator {

    private KeyGenerator() {
    }

    public static String generateKey(Entity entity, long id) {
        return entity.getSlug() + "_" + id;
    }

    public static String generateKey(RealmEntity entity, long id) {
        return entity.getSlug() + "_" + id;
    }
}
