package com.lanvevel.android.welcometoscotland.format;

import com.lanvevel.android.welcometoscotland.data.AttractionGroup;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;

import io.realm.Realm;

/**
 * Finds the group of an entity (a category, or for special offers an entity) by its key.
 */
public final class CategoryLookup {

    private CategoryLookup() {
    }

    /**
     * @return the entity's group whose key is the given one, or null if none (also for a null or
     * empty key)
     */
    public static AttractionGroup findGroupForKey(Realm realm, Entity entity, String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        for (AttractionGroup group : entity.getAttractionItemGroups(realm)) {
            if (key.equals(group.getKey())) {
                return group;
            }
        }
        return null;
    }
}
