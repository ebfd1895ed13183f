/*
 * Feeds an autocomplete list with attraction search results. The SearchFilter passed to the
 * constructor runs each query and reports back through the listener attached here. That listener
 * swaps in the published results and notifies the widget. getView then draws each result's Detail
 * in a recycled row.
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
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;
import com.lanvevel.android.welcometoscotland.viewholders.AttractionSearchViewHolder;

import java.util.LinkedList;
import java.util.List;

/**
 * Autocomplete adapter over attraction search results. The filter runs the search and reports back
 * through resultsListener.
 */
public final class AttractionSearchAdapter extends FilterableListAdapter<Detail> {

    /**
     * Taken from the context once, and used only by getView to inflate new rows.
     */
    private final LayoutInflater inflater;
    private final Filter filter;

    public AttractionSearchAdapter(Context context, SearchFilter<Detail> filter) {
        this.inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Starts empty so items is never null before the first results are published.
        this.items = new LinkedList<>();
        // Field initializers run before the constructor body, so resultsListener is already set
        // here although it is declared further down.
        filter.listener = resultsListener;
        this.filter = filter;
    }

    @Override
    public long getItemId(int location) {
        // The position doubles as the id, so ids are not stable across searches: after a new
        // query, id 0 names whatever result now comes first.
        return location;
    }

    @Override
    public View getView(int location, View row, ViewGroup parent) {
        AttractionSearchViewHolder holder;
        // A recycled row carries its holder in its tag, set below when the row was first inflated.
        // Only a null row is inflated and injected.
        if (null != row) {
            holder = (AttractionSearchViewHolder) row.getTag();
        } else {
            holder = new AttractionSearchViewHolder();
            row = inflater.inflate(R.layout.wts_list_item_attraction_search, parent, false);
            ButterKnife.inject(holder, row);
            row.setTag(holder);
        }

        // Each entry is a SearchResult wrapper, and only its value reaches the holder.
        holder.bind(items.get(location).value);

        return row;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private SearchFilter.ResultsListener<Detail> resultsListener = new SearchFilter.ResultsListener<Detail>() {

        @Override
        public void onSearchStarted() {
            fireChanged();
        }

        @Override
        public void onResultsPublished(int count, List<SearchResult<Detail>> results) {
            // This runs on every publish, before either branch.
            fireInvalidated();
            // Sets the data for the view
            if (count > 0) {
                items = results;
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    };
}
