package com.lanvevel.android.welcometoscotland.data;

import com.androidmapsextensions.MarkerOptions;

/**
 * MarkerLoadTask calls createMarkerOptions on a background thread, so implementations must not
 * touch views.
 */
public interface MarkerProvider {
    /**
     * Creates a {@link MarkerOptions} object for this item.
     */
    MarkerOptions createMarkerOptions();
}
