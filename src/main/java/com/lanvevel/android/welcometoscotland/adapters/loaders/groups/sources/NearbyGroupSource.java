/*
 * Downloads the items of the group carried by an AttractionKey from the server, sorted by
 * distance, and hands them to the callback. The server client and connectivity checker are built
 * once from the context in the constructor. Retrieval fails early, with a null error, when no
 * network is available or the key holds no group; otherwise the callback goes to the group's
 * download.
 */
package com.lanvevel.android.welcometoscotland.adapters.loaders.groups.sources;

import android.content.Context;

import com.lanvevel.android.welcometoscotland.adapters.cache.CacheableRetrievalMethod;
import com.lanvevel.android.welcometoscotland.adapters.loaders.groups.keys.AttractionKey;
import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.enums.Sort;
import com.lanvevel.android.welcometoscotland.factory.ServerFactory;
import com.lanvevel.android.welcometoscotland.format.ConnectivityChecker;
import com.lanvevel.android.welcometoscotland.server.WelcomeToScotlandServer;

import java.util.List;

import retrofit.Callback;

/**
 * Special group source used for retrieving the Nearby attraction group, downloading the group's
 * items sorted by distance.
 */
public final class NearbyGroupSource implements CacheableRetrievalMethod<AttractionKey, List<Attraction>> {

    private final WelcomeToScotlandServer server;
    private ConnectivityChecker connectivityChecker;

    public NearbyGroupSource(Context context) {
        this.server = ServerFactory.createServer(context);
        this.connectivityChecker = new ConnectivityChecker(context);
    }

    @Override
    public void retrieve(AttractionKey attractionKey, Callback<List<Attraction>> callback) {
        if (!connectivityChecker.isNetworkAvailable()) {
            callback.failure(null);
        } else if (attractionKey.group == null) {
            callback.failure(null);
        } else {
            // Always requests index 0, whatever the key's own index is.
            attractionKey.group.downloadGroupItems(server, 0, Sort.DISTANCE, callback);
        }
    }

    @Override
    public boolean isCacheable() {
        return true;
    }
}
