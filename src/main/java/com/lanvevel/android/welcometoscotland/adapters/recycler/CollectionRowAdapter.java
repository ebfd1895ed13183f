/*
 * Shows one row per AttractionGroup, each drawn by a CollectionRowViewHolder. Every holder
 * receives the same view-all callbacks and group loader given to the constructor.
 */
package com.lanvevel.android.welcometoscotland.adapters.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanvevel.android.welcometoscotland.adapters.loaders.groups.GroupLoader;
import com.lanvevel.android.welcometoscotland.data.AttractionGroup;
import com.lanvevel.android.welcometoscotland.viewholders.CollectionRowViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class CollectionRowAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    /**
     * Public, and nothing here notifies on change, so code that replaces or edits this list must
     * call the notify methods itself.
     */
    public List<AttractionGroup> items = new ArrayList<>();
    private CollectionRowViewHolder.ViewAllListener rowCallbacks;
    private GroupLoader groupLoader;

    public CollectionRowAdapter(Context context, CollectionRowViewHolder.ViewAllListener rowCallbacks, GroupLoader groupLoader) {
        inflater = LayoutInflater.from(context);
        this.rowCallbacks = rowCallbacks;
        this.groupLoader = groupLoader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so viewType is ignored.
        return new CollectionRowViewHolder(inflater, parent, rowCallbacks, groupLoader);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((CollectionRowViewHolder) viewHolder).bindCategory(items.get(position));
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing; there is no placeholder row here.
        return items.size();
    }
}
