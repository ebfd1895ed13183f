package com.lanvevel.android.welcometoscotland.delegates;

import com.androidmapsextensions.d;
import com.androidmapsextensions.f;
import com.androidmapsextensions.i;
import com.google.android.gms.maps.model.LatLng;
import com.lanvevel.android.welcometoscotland.data.MarkersLoadedListener;
import com.lanvevel.android.welcometoscotland.fragments.MapFragment;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Plots a fixed list of locations. Cluster options, camera-idle listener and marker listener are
 * all null here.
 */
public final class LocationMapDelegate implements MapFragment.MapFragmentCallbacks {

    private final List<SimpleLocation> locations;
    private final LatLng center;

    public LocationMapDelegate(List<SimpleLocation> locations, LatLng center) {
        this.locations = locations;
        this.center = center;
    }

    /**
     * Builds the markers synchronously and notifies the listener before returning; an empty list
     * gives an empty marker list.
     */
    @Override
    public final void registerLoadListener(MarkersLoadedListener listener) {

        List<i> markers = new ArrayList<i>();

        for (SimpleLocation location : locations) {
            i eventMarker = new i();
            eventMarker.a(new LatLng(location.getLatitude(), location.getLongitude()));
            markers.add(eventMarker);
        }

        listener.onMarkersLoaded(markers);
    }

    @Override
    public final d getClusterOptions() {
        return null;
    }

    @Override
    public final f.c getCameraIdleListener() {
        return null;
    }

    @Override
    public final f.a_2 getMarkerClickListener() {
        return null;
    }

    @Override
    public final LatLng getInitialLocation() {
        // Always the center given at construction.
        return center;
    }
}
