/*
 * Supplies one placeholder result carrying the localized no-results text, whatever the input, for
 * a filter whose earlier sources found nothing. Because stopsOnResults is false, SearchFilter
 * returns this list without caching it, so the same query is searched again next time.
 */
package com.lanvevel.android.welcometoscotland.adapters.search.detail;

import android.content.Context;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.adapters.search.SearchResult;
import com.lanvevel.android.welcometoscotland.adapters.search.SearchSource;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;

import java.util.LinkedList;
import java.util.List;

/**
 * {@link SearchSource} implementation which returns a 'No results' result if
 * the other search sources do not return anything
 */
public final class NoResultsDetailSource implements SearchSource<Detail> {

    private final String noResultsText;

    public NoResultsDetailSource(Context context) {
        noResultsText = context.getResources().getString(R.string.wts_search_no_results);
    }

    @Override
    public final List<SearchResult<Detail>> search(CharSequence input) {
        List<SearchResult<Detail>> detailSearchResults = new LinkedList<>();
        // The detail is built with 0L and gets the no-results text as its business name.
        Detail noResultsDetail = new Detail(0L);
        noResultsDetail.setBusinessName(noResultsText);
        // Passing false marks the entry unselectable, whereas the two-argument constructor would
        // make it selectable.
        detailSearchResults.add(new SearchResult<>(noResultsDetail, noResultsText, false));

        return detailSearchResults;
    }

    @Override
    public final boolean requiresNetwork() {
        // Needing no network means SearchFilter consults this source offline as well.
        return false;
    }

    @Override
    public final boolean stopsOnResults() {
        return false;
    }
}
