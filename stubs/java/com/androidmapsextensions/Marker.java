// Stand-in for android-maps-extensions' com.androidmapsextensions.Marker (not served here): a
// marker on the in-memory map, or a cluster of markers the map made; nothing is drawn.
package com.androidmapsextensions;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain marker copies its options, while a cluster marker is built by the map with no title,
 * snippet or data. Changing a position or group regroups the whole map at once.
 */
public class Marker {
    private final GoogleMap map;
    private final List<Marker> clustered;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private int clusterGroup;
    private Object data;

    Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.clustered = null;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.clusterGroup = options.getClusterGroup();
        this.data = options.getData();
    }

    /** A cluster marker at the mean position of its markers. */
    Marker(GoogleMap map, List<Marker> markers, BitmapDescriptor icon) {
        this.map = map;
        this.clustered = new ArrayList<>(markers);
        double latitude = 0.0D;
        double longitude = 0.0D;
        for (Marker marker : markers) {
            latitude += marker.position.latitude;
            longitude += marker.position.longitude;
        }
        this.position = new LatLng(latitude / markers.size(), longitude / markers.size());
        this.icon = icon;
        this.clusterGroup = markers.get(0).clusterGroup;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.markersChanged();
    }

    /** Moves the marker; the move is not animated here. */
    public void animatePosition(LatLng target) {
        setPosition(target);
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        // Only stores the icon; nothing is redrawn, unlike the library, where the drawn marker
        // changes.
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public boolean isCluster() {
        return clustered != null;
    }

    /** The markers of a cluster, or null for a plain marker. */
    public List<Marker> getMarkers() {
        return clustered == null ? null : new ArrayList<>(clustered);
    }

    public int getClusterGroup() {
        return clusterGroup;
    }

    public void setClusterGroup(int clusterGroup) {
        this.clusterGroup = clusterGroup;
        map.markersChanged();
    }

    @SuppressWarnings("unchecked")
    public <T> T getData() {
        return (T) data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return map.isInfoWindowShown(this);
    }

    public void remove() {
        map.removeMarker(this);
    }
}
