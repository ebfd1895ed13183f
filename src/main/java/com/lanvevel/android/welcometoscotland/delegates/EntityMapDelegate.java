/*
 * Configures the map fragment for an entity's attractions, optionally narrowed to one category.
 * Markers are loaded by a MarkerLoadTask that is given the fragment's listener. Each marker's data
 * is a string key that both the info-window adapter and the info-window click handler resolve to
 * an Attraction through entity.getDetailForKey with the shared Realm. Clustering uses
 * ClusterIconFactory for icons, and the first camera position comes from the device's last known
 * location.
 */
package com.lanvevel.android.welcometoscotland.delegates;

import android.content.Context;
import android.view.LayoutInflater;

import com.androidmapsextensions.ClusteringSettings;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.google.android.gms.maps.model.LatLng;
import com.lanvevel.android.welcometoscotland.adapters.map.MapMarkerAdapter;
import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.data.AttractionListener;
import com.lanvevel.android.welcometoscotland.data.MarkersLoadedListener;
import com.lanvevel.android.welcometoscotland.tasks.MarkerLoadTask;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.fragments.MapFragment;
import com.lanvevel.android.welcometoscotland.map.cluster.ClusterIconFactory;
import com.lanvevel.android.welcometoscotland.models.attractions.Category;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;

import io.realm.Realm;

public final class EntityMapDelegate implements MapFragment.MapFragmentCallbacks {

    final Entity entity;
    final Realm realm;
    private final Context context;
    final AttractionListener detailClickListener;
    private final LocationProvider locationProvider;
    private final Category category;

    public EntityMapDelegate(Realm realm, Context context, Entity entity, AttractionListener listener) {
        // No category is passed, so the load task receives null for it.
        this(realm, context, entity, null, listener);
    }

    public EntityMapDelegate(Realm realm, Context context, Entity entity, Category category, AttractionListener listener) {
        this.realm = realm;
        this.entity = entity;
        this.context = context;
        this.detailClickListener = listener;
        this.category = category;
        this.locationProvider = new LocationProvider(context);
    }

    @Override
    public final void registerLoadListener(MarkersLoadedListener listener) {
        // A new task is started on every registration; the listener is handed to the task rather
        // than called here.
        new MarkerLoadTask(entity, category, listener).execute();
    }

    @Override
    public final ClusteringSettings getClusterOptions() {
        ClusteringSettings options = new ClusteringSettings();
        options.addMarkersDynamically(true);
        options.clusterOptionsProvider(new ClusterIconFactory(context));
        // clusterSize sets the grouping area, and a minMarkersCount of 2 keeps a single marker
        // from being drawn as a cluster.
        options.clusterSize(120);
        options.minMarkersCount(2);
        return options;
    }

    @Override
    public final GoogleMap.OnInfoWindowClickListener getInfoWindowClickListener() {
        return new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public final void onInfoWindowClick(Marker marker) {

                // With no listener, info-window clicks are ignored and no lookup is done.
                if (detailClickListener != null) {
                    // The cast assumes the marker's data is the attraction key string, the same
                    // value MapMarkerAdapter reads.
                    String id = (String) marker.getData();
                    Attraction attraction = entity.getDetailForKey(realm, id);
                    detailClickListener.onAttractionSelected(attraction);
                }

            }
        };
    }

    @Override
    public final GoogleMap.InfoWindowAdapter getInfoWindowAdapter() {
        return new MapMarkerAdapter(realm, LayoutInflater.from(context), entity);
    }

    @Override
    public final LatLng getInitialLocation() {
        // Latitude and longitude are read from two separate getLastKnownLocation calls.
        return new LatLng(locationProvider.getLastKnownLocation().getLatitude(), locationProvider.getLastKnownLocation().getLongitude());
    }

}
