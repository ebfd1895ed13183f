/*
 * Downloads an entity's attraction groups from the server by delegating to the entity, with a
 * server client built once from the context in the constructor. GroupLoader registers it in its
 * primary retriever ahead of EntityGroupSource, and it reports its results as cacheable.
 */
package com.lanvevel.android.welcometoscotland.adapters.loaders.groups.sources;

import android.content.Context;

import com.lanvevel.android.welcometoscotland.adapters.cache.CacheableRetrievalMethod;
import com.lanvevel.android.welcometoscotland.adapters.loaders.groups.keys.DefaultGroupKey;
import com.lanvevel.android.welcometoscotland.data.AttractionGroup;
import com.lanvevel.android.welcometoscotland.factory.ServerFactory;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.server.WelcomeToScotlandServer;

import java.util.List;

import retrofit.Callback;

/**
 * Retrieval method for the groups of an entity that downloads data from the server.
 */
public final class ServerGroupSource implements CacheableRetrievalMethod<DefaultGroupKey, List<AttractionGroup>> {

    private final WelcomeToScotlandServer server;
    private final Entity entity;

    public ServerGroupSource(Context context, Entity entity) {
        this.server = ServerFactory.createServer(context);
        this.entity = entity;
    }

    @Override
    public void retrieve(DefaultGroupKey key, Callback<List<AttractionGroup>> callback) {
        // The key is ignored and no connectivity check is made here; the callback is handed
        // straight to the entity's download, which decides when and how it is called.
        entity.downloadGroups(server, callback);
    }

    @Override
    public boolean isCacheable() {
        return true;
    }
}
