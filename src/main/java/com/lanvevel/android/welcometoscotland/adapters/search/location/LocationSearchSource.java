/*
 * Turns a text query into at most fifty location results, read from the default Realm through
 * SimpleLocationLoad.forQuery and titled with each location's name. It needs no network, and
 * because it stops on results, a caching SearchFilter stores any non-empty list it returns.
 */
package com.lanvevel.android.welcometoscotland.adapters.search.location;

import android.text.TextUtils;

import com.lanvevel.android.welcometoscotland.adapters.search.SearchResult;
import com.lanvevel.android.welcometoscotland.adapters.search.SearchSource;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;
import com.lanvevel.android.welcometoscotland.models.db.load.SimpleLocationLoad;

import io.realm.Realm;

import java.util.LinkedList;
import java.util.List;

/**
 * Provides results for a location search query
 */
public final class LocationSearchSource implements SearchSource<SimpleLocation> {

    private static final int MAX_ITEMS = 50;


    @Override
    public final boolean stopsOnResults() {
        return true;
    }

    @Override
    public final List<SearchResult<SimpleLocation>> search(CharSequence input) {
        List<SearchResult<SimpleLocation>> locationSearchResults = new LinkedList<>();

        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();

            // Empty or null input skips the query and returns an empty list, letting the filter
            // try its next source.
            if (!TextUtils.isEmpty(input)) {
                List<SimpleLocation> results = SimpleLocationLoad.forQuery(realm, input.toString());
                // n is the smaller of the match count and MAX_ITEMS, so 80 matches give 50 results
                // and 3 give 3.
                for (int i = 0, n = Math.min(results.size(), MAX_ITEMS); i < n; i++) {
                    locationSearchResults.add(new SearchResult<>(results.get(i).makeSolid(), results.get(i).getName()));
                }
            }
        } finally {
            // realm stays null if getDefaultInstance throws, so close is called only on an opened
            // instance.
            if (realm != null) {
                realm.close();
            }
        }

        return locationSearchResults;
    }

    @Override
    public final boolean requiresNetwork() {
        return false;
    }
}
