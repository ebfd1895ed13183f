// Stand-in for android-maps-extensions' com.androidmapsextensions.ClusterOptions (not served
// here): how a cluster marker looks.
package com.androidmapsextensions;

import com.google.android.gms.maps.model.BitmapDescriptor;

/**
 * The stub map reads only the icon; the anchor is stored but never applied.
 */
public class ClusterOptions {
    private BitmapDescriptor icon;
    private float anchorU = 0.5F;
    private float anchorV = 1.0F;

    public ClusterOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public ClusterOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }
}
