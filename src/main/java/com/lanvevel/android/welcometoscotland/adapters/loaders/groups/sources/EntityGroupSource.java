/*
 * Supplies an entity's attraction groups by reading them from the realm and reporting them at once
 * through the callback's success method, with a null response. GroupLoader registers it in its
 * primary retriever after ServerGroupSource, and it reports its results as not cacheable.
 */
package com.lanvevel.android.welcometoscotland.adapters.loaders.groups.sources;

import com.lanvevel.android.welcometoscotland.adapters.cache.CacheableRetrievalMethod;
import com.lanvevel.android.welcometoscotland.adapters.loaders.groups.keys.DefaultGroupKey;
import com.lanvevel.android.welcometoscotland.data.AttractionGroup;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;

import io.realm.Realm;

import java.util.List;

import retrofit.Callback;

/**
 * Used to retrieve groups for a given {@link Entity}.
 */
public final class EntityGroupSource implements CacheableRetrievalMethod<DefaultGroupKey, List<AttractionGroup>> {

    private final Entity entity;
    private Realm realm;

    public EntityGroupSource(Realm realm, Entity entity) {
        this.realm = realm;
        this.entity = entity;
    }

    @Override
    public void retrieve(DefaultGroupKey key, Callback<List<AttractionGroup>> callback) {
        // The key is ignored, so every DefaultGroupKey gives this entity's groups, and failure is
        // never called.
        callback.success(entity.getAttractionItemGroups(realm), null);
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
