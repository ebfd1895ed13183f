/*
 * Same pattern as the attraction search adapter, here for locations. The given SearchFilter runs
 * the query, and an inner listener replaces the item list when results arrive. getView draws each
 * result's SimpleLocation in a recycled row built from the location layout.
 */
package com.lanvevel.android.welcometoscotland.adapters.autocomplete;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.adapters.list.FilterableListAdapter;
import com.lanvevel.android.welcometoscotland.adapters.search.SearchFilter;
import com.lanvevel.android.welcometoscotland.adapters.search.SearchResult;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;
import com.lanvevel.android.welcometoscotland.viewholders.LocationSearchViewHolder;

import java.util.LinkedList;
import java.util.List;

public final class LocationSearchAdapter extends FilterableListAdapter<SimpleLocation> {

    private final LayoutInflater inflater;
    private final Filter filter;

    public LocationSearchAdapter(Context context, SearchFilter<SimpleLocation> filter) {
        this.inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Empty rather than null, so the adapter can be drawn before any search completes.
        this.items = new LinkedList<>();
        // A fresh listener for each adapter. The assignment replaces any listener the filter
        // already had, so a filter handed to two adapters only reports to the later one.
        filter.listener = new SearchResultsListener();
        this.filter = filter;
    }

    @Override
    public long getItemId(int location) {
        // Position-based ids change meaning whenever a new result set arrives.
        return location;
    }

    @Override
    public View getView(int location, View row, ViewGroup parent) {
        LocationSearchViewHolder holder;
        // The tag set at inflation holds the holder, so ButterKnife injection happens once per new
        // row, not on each bind.
        if (null != row) {
            holder = (LocationSearchViewHolder) row.getTag();
        } else {
            holder = new LocationSearchViewHolder();
            row = inflater.inflate(R.layout.wts_list_item_location, parent, false);
            ButterKnife.inject(holder, row);
            row.setTag(holder);
        }

        holder.bind(items.get(location).value);

        return row;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * This is an inner, non-static class, so it writes the outer adapter's items and calls its
     * notify methods directly.
     */
    private final class SearchResultsListener implements SearchFilter.ResultsListener<SimpleLocation> {

        @Override
        public void onSearchStarted() {
            fireChanged();
        }

        @Override
        public void onResultsPublished(int count, List<SearchResult<SimpleLocation>> results) {
            fireInvalidated();
            // Sets the data for the view
            if (count > 0) {
                // A count of zero leaves the old items in place and only invalidates.
                items = results;
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
