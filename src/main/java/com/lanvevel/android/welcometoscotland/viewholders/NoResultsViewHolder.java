package com.lanvevel.android.welcometoscotland.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.geoguides.scotland.R;

/**
 * a view holder for displaying "no results" message when list is empty
 */
public final class NoResultsViewHolder extends RecyclerView.ViewHolder {
    /**
     * Constructor
     * @param inflater to inflate layout
     * @param container to populate
     */
    public NoResultsViewHolder(LayoutInflater inflater, ViewGroup container) {
        // Inflated against the parent without attaching. The message layout is static, so nothing
        // is bound.
        super(inflater.inflate(R.layout.wts_list_item_no_results,
                container, false));
    }
}
