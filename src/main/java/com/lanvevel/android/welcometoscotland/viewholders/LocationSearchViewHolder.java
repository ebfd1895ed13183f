package com.lanvevel.android.welcometoscotland.viewholders;

import android.widget.TextView;

import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.lanvevel.android.common.lib.views.BaseViewHolder;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;

/**
 * Holder for a single location item
 */
public class LocationSearchViewHolder extends BaseViewHolder<SimpleLocation> {
    /**
     * Filled in by ButterKnife.inject when the holder is attached to its view.
     */
    @InjectView(R.id.wts_text_view_location_name)
    protected TextView locationName;

    /**
     * Gets the holder layout ID
     * @return the holders layout ID
     */
    @Override
    public final int getLayoutId() {
        return R.layout.wts_list_item_location;
    }

    /**
     * Updates the view with the location data
     * @param data the data to update with
     */
    @Override
    public final void bind(SimpleLocation data) {
        // A null name leaves the text empty, since TextView shows null as empty text.
        locationName.setText(data.getName());
    }
}
