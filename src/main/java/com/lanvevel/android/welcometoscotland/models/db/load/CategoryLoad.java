/*
 * Reads stored categories from the given Realm and wraps each row in a Category. A single category
 * is found by its key, either given directly or built from an entity and id, and a list can be
 * limited to categories linked to one entity.
 */
package com.lanvevel.android.welcometoscotland.models.db.load;

import com.lanvevel.android.welcometoscotland.format.KeyGenerator;
import com.lanvevel.android.welcometoscotland.models.attractions.Category;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmCategory;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public final class CategoryLoad {

    //field names
    private static final String FIELD_KEY = "key";
    /**
     * A dotted path, so the query matches on the slug of the linked entity rather than a field of
     * the category itself.
     */
    private static final String FIELD_ENTITY = "entity.slug";

    public static List<Category> all(Realm realm) {
        List<Category> categories = new ArrayList<>();
        List<RealmCategory> result = realm.where(RealmCategory.class).findAll();
        for (RealmCategory realmCategory : result) {
            categories.add(new Category(realmCategory));
        }
        return categories;
    }

    public static Category one(Realm realm, long id, Entity entity) {
        // The key comes from KeyGenerator, so this overload and the string overload look up the
        // same key field.
        return one(realm, KeyGenerator.generateKey(entity, id));
    }

    public static Category one(Realm realm, String key) {
        RealmCategory realmCategory = realm.where(RealmCategory.class).equalTo(FIELD_KEY, key).findFirst();
        // A missing key gives null, not an exception.
        return realmCategory != null ? new Category(realmCategory) : null;
    }

    public static List<Category> forEntity(Realm realm, Entity entity) {
        List<Category> categories = new ArrayList<>();
        // Only categories whose linked entity has exactly this slug are returned.
        List<RealmCategory> result = realm.where(RealmCategory.class).equalTo(FIELD_ENTITY, entity.getSlug()).findAll();
        for (RealmCategory realmCategory : result) {
            categories.add(new Category(realmCategory));
        }
        return categories;
    }

    private CategoryLoad() {}
}
