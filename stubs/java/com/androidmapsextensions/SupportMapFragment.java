// Stand-in for android-maps-extensions' com.androidmapsextensions.SupportMapFragment (not served
// here): the map fragment that hands out the extended map wrapping its in-memory Google map.
package com.androidmapsextensions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Hands out one wrapper of the in-memory map, made on the first ready callback and made again
 * after each new view.
 */
public class SupportMapFragment extends com.google.android.gms.maps.SupportMapFragment {
    private FrameLayout mapView;
    private GoogleMap extendedMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mapView = (FrameLayout) view;
        extendedMap = null;
        return view;
    }

    public void getExtendedMapAsync(final OnMapReadyCallback callback) {
        getMapAsync(new com.google.android.gms.maps.OnMapReadyCallback() {
            @Override
            public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
                if (extendedMap == null) {
                    extendedMap = new GoogleMap(googleMap, mapView);
                }
                callback.onMapReady(extendedMap);
            }
        });
    }
}
