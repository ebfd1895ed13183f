package com.lanvevel.android.welcometoscotland.adapters.search;

import java.util.List;

/**
 * Description of a class which can return a {@link java.util.List}
 * of {@link SearchResult}s based on the provided input
 */
public interface SearchSource<T> {
    /**
     * Searches for some objects, based on the given input
     *
     * @param input User supplied input for search
     * @return A {@link java.util.List} of {@link SearchResult}s representing the objects that were found
     */
    List<SearchResult<T>> search(CharSequence input);


    /**
     * States whether the search requires an active network connection
     *
     * @return A boolean for whether the search requires an active network connection
     */
    boolean requiresNetwork();

    /**
     * Whether the search stops and returns if there are results
     *
     * @return A boolean for whether the search returns early if it finds results
     */
    boolean stopsOnResults();
}
