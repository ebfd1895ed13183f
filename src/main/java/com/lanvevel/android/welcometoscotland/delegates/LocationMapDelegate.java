/*
 * Turns a caller-supplied list of locations into markers that carry only a position, and starts
 * the map at a centre point given by the caller.
 */
package com.lanvevel.android.welcometoscotland.delegates;

import com.androidmapsextensions.ClusteringSettings;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.MarkerOptions;
import com.google.android.gms.maps.model.LatLng;
import com.lanvevel.android.welcometoscotland.data.MarkersLoadedListener;
import com.lanvevel.android.welcometoscotland.fragments.MapFragment;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Plots a fixed list of locations. Cluster options, info-window click listener and info-window
 * adapter are all null here.
 */
public final class LocationMapDelegate implements MapFragment.MapFragmentCallbacks {

    private final List<SimpleLocation> locations;
    private final LatLng center;

    public LocationMapDelegate(List<SimpleLocation> locations, LatLng center) {
        this.locations = locations;
        this.center = center;
    }

    @Override
    public final void registerLoadListener(MarkersLoadedListener listener) {

        // Markers are built and reported synchronously, so the listener has its list before this
        // method returns; an empty list still produces one callback with no markers.
        List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

        for (SimpleLocation location : locations) {
            MarkerOptions eventMarker = new MarkerOptions();
            // No data is set on these markers, so nothing links a marker back to its location
            // object.
            eventMarker.position(new LatLng(location.getLatitude(), location.getLongitude()));
            markers.add(eventMarker);
        }

        listener.onMarkersLoaded(markers);
    }

    @Override
    public final ClusteringSettings getClusterOptions() {
        return null;
    }

    @Override
    public final GoogleMap.OnInfoWindowClickListener getInfoWindowClickListener() {
        return null;
    }

    @Override
    public final GoogleMap.InfoWindowAdapter getInfoWindowAdapter() {
        return null;
    }

    @Override
    public final LatLng getInitialLocation() {
        // The centre is returned as given, with no use of device location.
        return center;
    }
}
