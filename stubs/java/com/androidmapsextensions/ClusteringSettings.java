// Stand-in for android-maps-extensions' com.androidmapsextensions.ClusteringSettings (not served
// here): whether and how the map groups nearby markers into clusters.
package com.androidmapsextensions;

/**
 * The stub map reads every setting here except addMarkersDynamically, so that flag changes nothing
 * on this map, unlike the library, where it adds markers only as they come into view.
 */
public class ClusteringSettings {
    public static final double DEFAULT_CLUSTER_SIZE = 180.0D;

    private boolean addMarkersDynamically;
    private ClusterOptionsProvider clusterOptionsProvider;
    private double clusterSize = DEFAULT_CLUSTER_SIZE;
    private boolean enabled = true;
    private int minMarkersCount = 2;

    public ClusteringSettings addMarkersDynamically(boolean addMarkersDynamically) {
        this.addMarkersDynamically = addMarkersDynamically;
        return this;
    }

    public ClusteringSettings clusterOptionsProvider(ClusterOptionsProvider clusterOptionsProvider) {
        this.clusterOptionsProvider = clusterOptionsProvider;
        return this;
    }

    /** The side, in pixels on screen, of the square within which markers are grouped. */
    public ClusteringSettings clusterSize(double clusterSize) {
        this.clusterSize = clusterSize;
        return this;
    }

    public ClusteringSettings enabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public ClusteringSettings minMarkersCount(int minMarkersCount) {
        this.minMarkersCount = minMarkersCount;
        return this;
    }

    public boolean isAddMarkersDynamically() {
        return addMarkersDynamically;
    }

    public ClusterOptionsProvider getClusterOptionsProvider() {
        return clusterOptionsProvider;
    }

    public double getClusterSize() {
        return clusterSize;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getMinMarkersCount() {
        return minMarkersCount;
    }
}
