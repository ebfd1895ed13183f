/*
 * Supplies one row per PreviousSearch to a list view. Each row is inflated once, and a
 * PreviousSearchViewHolder is bound to it and stored in its tag. A recycled row reuses its holder
 * and is only rebound. The adapter reads the list it was given, not a copy.
 */
package com.lanvevel.android.welcometoscotland.adapters.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.models.PreviousSearch;
import com.lanvevel.android.welcometoscotland.viewholders.PreviousSearchViewHolder;

import java.util.List;

public final class PreviousSearchAdapter extends BaseAdapter {
    private List<PreviousSearch> previousSearches;

    private final LayoutInflater inflater;

    public PreviousSearchAdapter(Context context, List<PreviousSearch> previousSearches) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.previousSearches = previousSearches;
    }

    @Override
    public final int getCount() {
        return previousSearches.size();
    }

    @Override
    public final Object getItem(int position) {
        return previousSearches.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the ID, so IDs are not stable if the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PreviousSearchViewHolder holder;
        if (convertView != null) {
            // Rows from the branch below always carry their holder tag, so this cast holds.
            holder = (PreviousSearchViewHolder) convertView.getTag();
        } else {
            holder = new PreviousSearchViewHolder();
            convertView = inflater.inflate(R.layout.wts_list_item_previous_search, parent, false);
            // Fields are bound once per inflated row; each later getView only calls bind.
            ButterKnife.inject(holder, convertView);
            convertView.setTag(holder);
        }

        holder.bind(previousSearches.get(position));
        return convertView;
    }
}
