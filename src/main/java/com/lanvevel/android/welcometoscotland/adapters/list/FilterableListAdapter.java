/*
 * A base for filterable adapters whose items are SearchResult wrappers. Subclasses fill the public
 * `items` list. One optional listener is told when the results change or become invalid, through
 * fireChanged and fireInvalidated. Row building and filtering are left to subclasses.
 */
package com.lanvevel.android.welcometoscotland.adapters.list;

import android.widget.BaseAdapter;
import android.widget.Filterable;

import com.lanvevel.android.welcometoscotland.adapters.search.SearchResult;

import java.util.List;

public abstract class FilterableListAdapter<T> extends BaseAdapter implements Filterable {
    public OnChangedListener listener;

    /**
     * Must be set before the list asks for a count, since getCount reads its size directly.
     */
    public List<SearchResult<T>> items;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    public final void fireChanged() {
        // Without a listener, both notifications do nothing.
        if (listener != null) {
            listener.onChanged();
        }
    }

    public final void fireInvalidated() {
        if (listener != null) {
            listener.onInvalidated();
        }
    }

    public static interface OnChangedListener {
        public abstract void onChanged();

        public abstract void onInvalidated();
    }
}
