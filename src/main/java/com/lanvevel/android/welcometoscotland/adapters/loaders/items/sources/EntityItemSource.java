package com.lanvevel.android.welcometoscotland.adapters.loaders.items.sources;

import com.lanvevel.android.welcometoscotland.adapters.cache.CacheableRetrievalMethod;
import com.lanvevel.android.welcometoscotland.adapters.loaders.items.keys.ItemKey;
import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.data.AttractionGroup;
import com.lanvevel.android.welcometoscotland.enums.Lang;
import com.lanvevel.android.welcometoscotland.format.CategoryLookup;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;

import io.realm.Realm;

import java.util.List;

import retrofit.Callback;

/**
 * Retrieval method used to get items from a given {@link Entity}
 */
public final class EntityItemSource implements CacheableRetrievalMethod<ItemKey, List<Attraction>> {

    private final Entity entity;
    private Realm realm;

    public EntityItemSource(Realm realm, Entity entity) {
        this.realm = realm;
        this.entity = entity;
    }

    @Override
    public void retrieve(ItemKey itemKey, Callback<List<Attraction>> callback) {
        // Use the group matching the category key if there is one, otherwise the entity's items
        AttractionGroup group = CategoryLookup.findGroupForKey(realm, entity, itemKey.filter.getCategoryKey());
        // Reads locally and always reports success. The group path passes the key's sort, filter
        // and index, with English and the flag set to false. The entity path cuts the page of up
        // to 10 items at the key's index; an index past the end gives an empty page.
        if (group != null) {
            callback.success(group.getAttractionItems(realm, Lang.EN, false, itemKey.sort, itemKey.filter, itemKey.index), null);
        } else {
            List<Attraction> items = entity.getEntityItems(realm, itemKey.sort, itemKey.filter);
            callback.success(items.subList(Math.min(itemKey.index, items.size()), Math.min(items.size(), itemKey.index + 10)), null);
        }
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
