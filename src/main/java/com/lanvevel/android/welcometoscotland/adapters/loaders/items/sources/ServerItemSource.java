/*
 * Downloads one page of an entity's attractions from the server using the index, sort and filter
 * carried by an ItemKey. The server client and connectivity checker are built once from the
 * context, and the realm is passed on to the entity's download. ItemLoader registers it before
 * EntityItemSource, and it reports its results as cacheable.
 */
package com.lanvevel.android.welcometoscotland.adapters.loaders.items.sources;

import android.content.Context;

import com.lanvevel.android.welcometoscotland.adapters.cache.CacheableRetrievalMethod;
import com.lanvevel.android.welcometoscotland.adapters.loaders.items.keys.ItemKey;
import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.enums.Sort;
import com.lanvevel.android.welcometoscotland.factory.ServerFactory;
import com.lanvevel.android.welcometoscotland.format.ConnectivityChecker;
import com.lanvevel.android.welcometoscotland.models.FilterSpecification;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.server.WelcomeToScotlandServer;

import io.realm.Realm;

import java.util.List;

import retrofit.Callback;

/**
 * Retrieval method that downloads the items of an {@link Entity} from the server.
 */
public final class ServerItemSource implements CacheableRetrievalMethod<ItemKey, List<Attraction>> {

    private final Entity entity;
    private final WelcomeToScotlandServer server;
    private Realm realm;
    private final ConnectivityChecker connectivityChecker;


    public ServerItemSource(Context context, Realm realm, Entity entity) {
        this.realm = realm;
        this.server = ServerFactory.createServer(context);
        this.entity = entity;
        this.connectivityChecker = new ConnectivityChecker(context);
    }

    @Override
    public void retrieve(ItemKey key, Callback<List<Attraction>> callback) {
        // Only index, sort and filter are read from the key; the location it was built with
        // affects only key equality.
        int index = key.index;
        Sort sort = key.sort;
        FilterSpecification filter = key.filter;

        // Without a network it calls failure at once with a null error rather than starting a
        // download.
        if (connectivityChecker.isNetworkAvailable()) {
            entity.downloadItems(realm, server, filter, sort, index, true, callback);
        } else {
            callback.failure(null);
        }
    }

    @Override
    public boolean isCacheable() {
        return true;
    }
}
