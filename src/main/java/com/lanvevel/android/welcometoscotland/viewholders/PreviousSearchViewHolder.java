/*
 * Shows one PreviousSearch as its title in the previous-search row layout.
 */
package com.lanvevel.android.welcometoscotland.viewholders;

import android.widget.TextView;

import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.lanvevel.android.common.lib.views.BaseViewHolder;
import com.lanvevel.android.welcometoscotland.models.PreviousSearch;

/**
 * ViewHolder for previous searches
 */
public class PreviousSearchViewHolder extends BaseViewHolder<PreviousSearch> {

    @InjectView(R.id.wts_text_view_name)
    protected TextView titleTextView;

    @Override
    public final int getLayoutId() {
        return R.layout.wts_list_item_previous_search;
    }

    @Override
    public final void bind(PreviousSearch item) {
        // The title is set as given, and a null item throws here.
        titleTextView.setText(item.getTitle());
    }
}
