/*
 * Returns one placeholder location result holding the localized no-results text, ignoring the
 * input, for when earlier sources found nothing. With stopsOnResults false, SearchFilter hands
 * this list back but never caches it, so the query is retried on the next search.
 */
package com.lanvevel.android.welcometoscotland.adapters.search.location;

import android.content.Context;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.adapters.search.SearchResult;
import com.lanvevel.android.welcometoscotland.adapters.search.SearchSource;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;

import java.util.LinkedList;
import java.util.List;

/**
 * {@link com.lanvevel.android.welcometoscotland.adapters.search.SearchSource} implementation which returns a 'No results' result if
 * the other search sources do not return anything
 */
public final class NoResultsLocationSource implements SearchSource<SimpleLocation> {

    private final String noResultsText;

    public NoResultsLocationSource(Context context) {
        noResultsText = context.getResources().getString(R.string.wts_search_no_results);
    }

    @Override
    public final List<SearchResult<SimpleLocation>> search(CharSequence input) {
        List<SearchResult<SimpleLocation>> locationSearchResults = new LinkedList<>();
        // The placeholder takes the text as its name and the coordinates 0.0, 0.0.
        SimpleLocation noResultsLocation = new SimpleLocation(noResultsText, 0.0, 0.0);
        // The third argument false marks the entry unselectable, while the two-argument
        // constructor would make it selectable.
        locationSearchResults.add(new SearchResult<>(noResultsLocation, noResultsText, false));

        return locationSearchResults;
    }

    @Override
    public final boolean requiresNetwork() {
        return false;
    }

    @Override
    public final boolean stopsOnResults() {
        return false;
    }
}
