package com.lanvevel.android.welcometoscotland.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.geoguides.scotland.R;

/**
 * a view holder for displaying a progress indicator
 */
public final class ProgressViewHolder extends RecyclerView.ViewHolder {
    /**
     * Constructor
     * @param inflater to inflate layout
     * @param container to populate
     */
    public ProgressViewHolder(LayoutInflater inflater, ViewGroup container) {
        // Inflated against the parent without attaching. The layout needs no binding.
        super(inflater.inflate(R.layout.wts_list_item_progress,
                container, false));
    }
}
