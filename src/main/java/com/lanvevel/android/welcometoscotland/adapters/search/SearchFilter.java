package com.lanvevel.android.welcometoscotland.adapters.search;

import android.content.Context;
import android.os.Handler;
import android.widget.Filter;

import com.lanvevel.android.welcometoscotland.format.ConnectivityChecker;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * {@link Filter} implementation which monitors multiple {@link SearchSource}s
 * to return relevant values to the user
 */
public final class SearchFilter<T> extends Filter {

    /**
     * Handler() binds to the constructing thread's Looper, so the filter must be built on the UI
     * thread for onSearchStarted to run there.
     */
    private final Handler handler = new Handler();
    private final List<SearchSource<T>> sources;
    private final ConnectivityChecker networkChecker;
    /**
     * Null when caching is off. Keys match by the CharSequence's equals and hashCode.
     */
    private final Map<CharSequence, FilterResults> resultsCache;

    public ResultsListener listener;


    /**
     * Constructor - requires a list of sources to monitor for search results
     *
     * @param context The context used to instantiate a {@link ConnectivityChecker}
     * @param sources The list of search sources to monitor
     */
    public SearchFilter(Context context, List<SearchSource<T>> sources) {
        this(context, sources, false);
    }

    /**
     * Constructor - requires a list of sources to monitor for search results and whether or not results to caches
     *
     * @param context      The context used to instantiate a {@link ConnectivityChecker}
     * @param sources      The list of sources to monitor
     * @param cacheResults A boolean describing whether results from a source that ends the search should be stored in a cache
     */
    public SearchFilter(Context context, List<SearchSource<T>> sources, boolean cacheResults) {
        this.networkChecker = new ConnectivityChecker(context);
        // A null list is treated as empty, so every search yields a count of 0 and null values.
        this.sources = sources == null ? new LinkedList<SearchSource<T>>() : sources;
        this.resultsCache = cacheResults ? new HashMap<CharSequence, FilterResults>() : null;
    }


    /**
     * Searches for the user input text in each of the search sources in turn, until either
     * the sources run out, or we find a search source that returns values
     *
     * @param sequence User input to search for values within the search sources
     * @return A {@link FilterResults} object which contains the computed search values
     */
    @Override
    public final FilterResults performFiltering(CharSequence sequence) {

        //on the ui thread update the search state - i.e. we've started searching
        if (handler != null)
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    if (listener != null)
                        listener.onSearchStarted();
                }
            });


        //check the cache for the sequence if it exists
        boolean hasCacheResult = resultsCache != null && resultsCache.containsKey(sequence);
        final FilterResults results;

        // Filter runs this on a worker thread, so sources may block on disk or network here.
        if (!hasCacheResult) {

            // These defaults are returned if every source is skipped or returns an empty list.
            results = new FilterResults();
            results.values = null;
            results.count = 0;

            //search for the value in each source - checking first if network is required -
            for (SearchSource<T> searchSource : sources) {
                //ignore this source if it requires network - but we're not connected
                if (searchSource.requiresNetwork() && !networkChecker.isNetworkAvailable()) continue;

                //immediately search for the query within this source
                List<SearchResult<T>> sourceResults = searchSource.search(sequence);

                //if we have results - use them and bail out
                if (!sourceResults.isEmpty()) {
                    // The first non-empty source wins and later sources are not consulted. Each
                    // source must return a non-null list.
                    results.values = sourceResults;
                    results.count = sourceResults.size();

                    //if this source stops the search on results - cache them before returning
                    if (searchSource.stopsOnResults()) {
                        //cache this result
                        if (resultsCache != null) {
                            // Only results from a stopsOnResults source are cached. The no-results
                            // sources return false, so their placeholder rows are never cached.
                            resultsCache.put(sequence, results);
                        }
                        return results;
                    }
                    //otherwise return these results without caching them
                    break;
                }
            }

        } else {
            // The same FilterResults instance is returned on every hit for this sequence.
            results = resultsCache.get(sequence);
        }

        return results;
    }


    /**
     * Requests the ui updates the listener for changes in search state
     *
     * @param sequence Input for the search (not currently utilised)
     * @param results  Search results to display (if any)
     */
    @Override
    protected final void publishResults(CharSequence sequence, FilterResults results) {
        if (listener != null) {
            if (results != null) {
                // values is only ever null or a List<SearchResult<T>> set in performFiltering.
                List<SearchResult<T>> searchResults = results.values != null ? (List<SearchResult<T>>) results.values : null;
                listener.onResultsPublished(results.count, searchResults);
            } else {
                listener.onResultsPublished(0, null);
            }
        }
    }


    /**
     * Interface used to pass information about the results of our search
     */
    public interface ResultsListener<T> {
        /**
         * Called when searching begins
         */
        void onSearchStarted();

        /**
         * Called when searching has been finished. List of results is null if no results were received
         */
        void onResultsPublished(int size, List<SearchResult<T>> results);
    }


}
