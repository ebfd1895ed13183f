// Stand-in for Google Maps' com.google.android.gms.maps.SupportMapFragment (not served here): a
// fragment whose view is an empty map view (a FrameLayout that draws no map) holding an in-memory
// GoogleMap; getMapAsync calls back on the main thread once the view, and so the map, exists.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private GoogleMap map;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView mapView = new MapView(inflater.getContext());
        map = new GoogleMap(mapView);
        mapView.map = map;
        deliverWhenReady();
        return mapView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        pendingCallbacks.add(callback);
        deliverWhenReady();
    }

    private void deliverWhenReady() {
        if (map == null || pendingCallbacks.isEmpty()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                GoogleMap ready = map;
                if (ready == null) {
                    return;
                }
                List<OnMapReadyCallback> callbacks = new ArrayList<>(pendingCallbacks);
                pendingCallbacks.clear();
                for (OnMapReadyCallback callback : callbacks) {
                    callback.onMapReady(ready);
                }
                ready.onLoaded();
            }
        });
    }

    /** The map's view: draws nothing and turns a tap into a map click. */
    private static final class MapView extends FrameLayout {
        GoogleMap map;

        MapView(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && map != null) {
                map.onTap((int) event.getX(), (int) event.getY());
            }
            return true;
        }
    }
}
