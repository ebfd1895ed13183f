/*
 * Turns a text query into at most fifty detail results for SearchFilter, read from the default
 * Realm through DetailLoad.forQuery and titled with each detail's title. It needs no network, and
 * because it stops on results, a caching SearchFilter stores any non-empty list it returns.
 */
package com.lanvevel.android.welcometoscotland.adapters.search.detail;

import android.text.TextUtils;

import com.lanvevel.android.welcometoscotland.adapters.search.SearchResult;
import com.lanvevel.android.welcometoscotland.adapters.search.SearchSource;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;
import com.lanvevel.android.welcometoscotland.models.db.load.DetailLoad;

import io.realm.Realm;

import java.util.LinkedList;
import java.util.List;

/**
 * Provides results for a detail search query
 */
public final class DetailSearchSource implements SearchSource<Detail> {

    private static final int MAX_ITEMS = 50;


    @Override
    public final boolean stopsOnResults() {
        return true;
    }

    @Override
    public final List<SearchResult<Detail>> search(CharSequence input) {
        List<SearchResult<Detail>> detailSearchResults = new LinkedList<>();

        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();

            // Empty or null input skips the query and returns an empty list, so the filter moves
            // on to its next source.
            if (!TextUtils.isEmpty(input)) {
                List<Detail> detailResults = DetailLoad.forQuery(realm, input.toString());

                // The cap is the smaller of the match count and MAX_ITEMS, so 120 matches give 50
                // results and 7 give 7.
                int maxItems = Math.min(detailResults.size(), MAX_ITEMS);
                for (int i = 0; i < maxItems; i++) {
                    detailSearchResults.add(new SearchResult<>(detailResults.get(i).makeSolid(), detailResults.get(i).getTitle()));
                }
            }
        } finally {
            // realm stays null if getDefaultInstance throws, so close runs only on an instance
            // that was opened.
            if (realm != null) {
                realm.close();
            }
        }

        return detailSearchResults;
    }


    @Override
    public final boolean requiresNetwork() {
        return false;
    }
}
