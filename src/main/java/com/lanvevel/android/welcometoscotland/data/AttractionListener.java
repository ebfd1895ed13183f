package com.lanvevel.android.welcometoscotland.data;

/**
 * A listener for {@link Attraction} selection events.
 */
public interface AttractionListener {
    /**
     * Called when an {@link Attraction} has been selected.
     *
     * @param attraction the selected Attraction
     */
    void onAttractionSelected(Attraction attraction);
}
