/*
 * Reads every stored entity from the given Realm and wraps each row in an Entity, returning them
 * in the order the query gives.
 */
package com.lanvevel.android.welcometoscotland.models.db.load;

import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmEntity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public final class EntityLoad {

    //field names
    private static final String FIELD_SLUG = "slug";

    public static List<Entity> all(Realm realm) {
        List<Entity> entities = new ArrayList<>();
        // No filter and no sort are applied, so every stored entity row is returned.
        List<RealmEntity> result = realm.where(RealmEntity.class).findAll();
        for (RealmEntity realmEntity : result) {
            entities.add(new Entity(realmEntity));
        }
        return entities;
    }

    private EntityLoad() {}
}
