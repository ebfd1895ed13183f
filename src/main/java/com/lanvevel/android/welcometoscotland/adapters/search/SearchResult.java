package com.lanvevel.android.welcometoscotland.adapters.search;

/**
 * Container for search results, containing both a display title and the linked value
 */
public final class SearchResult<T> {

    public final T value;
    public final String title;
    /**
     * False marks placeholder rows such as the no-results entry; the two-argument constructor
     * defaults it to true.
     */
    public final boolean selectable;

    public SearchResult(T value, String title) {
        this(value, title, true);
    }

    public SearchResult(T value, String title, boolean selectable) {
        this.value = value;
        this.title = title;
        this.selectable = selectable;
    }
}
