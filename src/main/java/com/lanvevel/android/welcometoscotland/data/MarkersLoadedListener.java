package com.lanvevel.android.welcometoscotland.data;

import com.androidmapsextensions.MarkerOptions;

import java.util.List;

/**
 * An interface for classes which wish to be notified about markers being loaded.
 */
public interface MarkersLoadedListener {

    /**
     * Called when all markers have been loaded.
     *
     * @param markers the loaded markers
     */
    void onMarkersLoaded(final List<MarkerOptions> markers);
}
