// Stand-in for android-maps-extensions' com.androidmapsextensions.GoogleMap (not served here): wraps
// the in-memory Google map and keeps the markers, groups them into clusters on a square grid of
// the clustering settings' size in screen pixels at the current zoom, and shows info windows as
// plain views in the map view. A tap on the map view hits the nearest shown marker: the marker
// click listener runs, and unless it consumes the click the camera centres on the marker and a
// plain marker's info window is shown; a click on that window goes to the info-window listener.
package com.androidmapsextensions;

import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileOverlay;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Clustering reruns in full on each camera change, marker change and settings change, rebuilding
 * the shown markers from scratch. Info windows are views centred in the map view, not drawn above
 * their marker as on a real map. A tap is matched to a marker by its distance from the marker's
 * point, whatever the icon's size.
 */
public class GoogleMap {
    /** Radius, in dp, around a marker's point within which a tap hits it. */
    private static final int TAP_RADIUS_DP = 24;

    private final com.google.android.gms.maps.GoogleMap map;
    private final FrameLayout mapView;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Marker> displayedMarkers = new ArrayList<>();
    private ClusteringSettings clusteringSettings = new ClusteringSettings().enabled(false);
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindowView;

    GoogleMap(com.google.android.gms.maps.GoogleMap map, FrameLayout mapView) {
        this.map = map;
        this.mapView = mapView;
        map.setOnCameraChangeListener(new com.google.android.gms.maps.GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                markersChanged();
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(position);
                }
            }
        });
        map.setOnMapClickListener(new com.google.android.gms.maps.GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                onTap(point);
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        markersChanged();
        return marker;
    }

    /** Every marker added, never the cluster markers. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** The markers shown at the current camera: plain markers and clusters. */
    public List<Marker> getDisplayedMarkers() {
        return new ArrayList<>(displayedMarkers);
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        return map.addTileOverlay(new com.google.android.gms.maps.model.TileOverlayOptions().tileProvider(options.getTileProvider()));
    }

    public void clear() {
        markers.clear();
        map.clear();
        markersChanged();
    }

    public void setClustering(ClusteringSettings clusteringSettings) {
        this.clusteringSettings = clusteringSettings != null ? clusteringSettings : new ClusteringSettings().enabled(false);
        markersChanged();
    }

    public CameraPosition getCameraPosition() {
        return map.getCameraPosition();
    }

    public void moveCamera(CameraUpdate update) {
        map.moveCamera(update);
    }

    public void animateCamera(CameraUpdate update) {
        map.animateCamera(update);
    }

    public Projection getProjection() {
        return map.getProjection();
    }

    public UiSettings getUiSettings() {
        return map.getUiSettings();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        map.setOnMapLoadedCallback(callback == null ? null : new com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                callback.onMapLoaded();
            }
        });
    }

    void removeMarker(Marker marker) {
        if (markers.remove(marker)) {
            markersChanged();
        }
    }

    /** Regroups the markers for the current camera; an info window whose marker went is hidden. */
    void markersChanged() {
        displayedMarkers.clear();
        if (!clusteringSettings.isEnabled()) {
            displayedMarkers.addAll(markers);
        } else {
            Projection projection = map.getProjection();
            double size = Math.max(1.0D, clusteringSettings.getClusterSize());
            Map<String, List<Marker>> cells = new LinkedHashMap<>();
            for (Marker marker : markers) {
                if (marker.getClusterGroup() < 0) {
                    displayedMarkers.add(marker);
                    continue;
                }
                Point point = projection.toScreenLocation(marker.getPosition());
                String cell = marker.getClusterGroup() + ":" + Math.floorDiv(point.x, (int) size) + ":" + Math.floorDiv(point.y, (int) size);
                List<Marker> members = cells.get(cell);
                if (members == null) {
                    members = new ArrayList<>();
                    cells.put(cell, members);
                }
                members.add(marker);
            }
            for (List<Marker> members : cells.values()) {
                if (members.size() >= Math.max(2, clusteringSettings.getMinMarkersCount())) {
                    ClusterOptionsProvider provider = clusteringSettings.getClusterOptionsProvider();
                    ClusterOptions options = provider != null ? provider.getClusterOptions(new ArrayList<>(members)) : null;
                    // Only the icon from the provider's options is used, so an anchor set on
                    // ClusterOptions has no effect here, unlike the library, which applies it to
                    // the cluster marker.
                    displayedMarkers.add(new Marker(this, members, options != null ? options.getIcon() : null));
                } else {
                    displayedMarkers.addAll(members);
                }
            }
        }
        if (infoWindowMarker != null && !displayedMarkers.contains(infoWindowMarker)) {
            hideInfoWindow(infoWindowMarker);
        }
    }

    void showInfoWindow(final Marker marker) {
        if (!displayedMarkers.contains(marker)) {
            return;
        }
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (view == null && marker.getTitle() != null) {
            TextView text = new TextView(mapView.getContext());
            text.setText(marker.getSnippet() != null ? marker.getTitle() + "\n" + marker.getSnippet() : marker.getTitle());
            view = text;
        }
        if (infoWindowMarker != null) {
            hideInfoWindow(infoWindowMarker);
        }
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        infoWindowMarker = marker;
        infoWindowView = view;
        mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    void hideInfoWindow(Marker marker) {
        if (marker == infoWindowMarker) {
            mapView.removeView(infoWindowView);
            infoWindowMarker = null;
            infoWindowView = null;
        }
    }

    boolean isInfoWindowShown(Marker marker) {
        return marker == infoWindowMarker;
    }

    private void onTap(LatLng point) {
        Projection projection = map.getProjection();
        Point tap = projection.toScreenLocation(point);
        double radius = TAP_RADIUS_DP * mapView.getResources().getDisplayMetrics().density;
        Marker hit = null;
        double best = Double.MAX_VALUE;
        for (Marker marker : displayedMarkers) {
            Point p = projection.toScreenLocation(marker.getPosition());
            double distance = Math.hypot(p.x - tap.x, p.y - tap.y);
            if (distance <= radius && distance <= best) {
                best = distance;
                hit = marker;
            }
        }
        if (hit == null) {
            if (infoWindowMarker != null) {
                hideInfoWindow(infoWindowMarker);
            }
            return;
        }
        if (markerClickListener != null && markerClickListener.onMarkerClick(hit)) {
            return;
        }
        map.animateCamera(CameraUpdateFactory.newLatLng(hit.getPosition()));
        if (!hit.isCluster()) {
            hit.showInfoWindow();
        }
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
