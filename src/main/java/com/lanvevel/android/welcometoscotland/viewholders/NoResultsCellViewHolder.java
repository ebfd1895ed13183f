package com.lanvevel.android.welcometoscotland.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

/**
 * ViewHolder to display a "no results" cell when a list is empty
 */
public final class NoResultsCellViewHolder extends RecyclerView.ViewHolder {

    /**
     * Constructor
     * @param inflater to inflate layout
     * @param container to populate
     */
    public NoResultsCellViewHolder(LayoutInflater inflater, ViewGroup container) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // item views itself.
        super(inflater.inflate(R.layout.wts_list_item_no_results_cell,
                container, false));
        ButterKnife.inject(this, itemView);
    }
}
