/*
 * Hosts an extended Google Map that shows the markers supplied through its MapFragmentCallbacks, a
 * 'you are here' pin drawn onto a bitmap, and a find-me button laid over the map view. initMap
 * requests the map, and onMapReady sets up the camera, clustering and click listeners before
 * registering for markers. Each batch of markers arrives in onMarkersLoaded, replaces everything
 * on the map and has the camera framed around the user. A cluster tapped at MAX_ZOOM is spread
 * into a row, with the original positions saved in a parallel list that clusterAllMarkers uses to
 * restore them. When offline, tiles come from OfflineTileProvider and a minimum zoom is enforced.
 */
package com.lanvevel.android.welcometoscotland.fragments;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.OnMapReadyCallback;
import com.androidmapsextensions.SupportMapFragment;
import com.androidmapsextensions.TileOverlayOptions;
import com.geoguides.scotland.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.lanvevel.android.welcometoscotland.data.MarkersLoadedListener;
import com.lanvevel.android.welcometoscotland.format.ConnectivityChecker;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.format.OfflineTileProvider;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class MapFragment extends SupportMapFragment implements OnMapReadyCallback, MarkersLoadedListener {

    /**
     * MAX_ZOOM is both the default camera zoom and the level from which a tapped cluster is
     * expanded rather than zoomed into.
     */
    public static final int MIN_ZOOM = 2;
    private static final int MAX_ZOOM = 18;

    private static final int INITIAL_ZOOM_IN_DURATION = 2500;
    private static final int ZOOM_DURATION = 600;

    /**
     * MIN_MARKERS_ON_MAP selects the marker that frames the first view: the 11th nearest when
     * there are more than eleven. MIN_MARKERS_PADDING is the pixel padding passed to
     * newLatLngBounds.
     */
    private static final int MIN_MARKERS_ON_MAP = 10;
    private static final int MIN_MARKERS_PADDING = 20;

    /**
     * Sizes for the pin text, given in pixels at density 1 and scaled by the display density when
     * drawn.
     */
    private static final int MARKER_TEXT_SIZE_PIXELS = 8;
    private static final int MARKER_HALF_TEXT_SIZE_PIXELS = MARKER_TEXT_SIZE_PIXELS / 2;
    private static final int MARKER_TOP_MARGIN_PIXELS = 5;

    private GoogleMap googleMap;

    private LocationProvider prefs;

    private Marker locationMarker;
    private MapFragmentCallbacks mapFragmentInterface;
    /**
     * Non-null only while a cluster is expanded. declusterifiedPositions holds each of those
     * markers' original positions at the same index, so both lists must stay in the same order.
     */
    private List<Marker> declusterifiedMarkers;
    private ArrayList<LatLng> declusterifiedPositions;

    public interface MapFragmentCallbacks {

        com.androidmapsextensions.ClusteringSettings getClusterOptions();

        LatLng getInitialLocation();

        void registerLoadListener(MarkersLoadedListener listener);

        GoogleMap.InfoWindowAdapter getInfoWindowAdapter();

        GoogleMap.OnInfoWindowClickListener getInfoWindowClickListener();

    }

    /**
     * The callbacks must be set before initMap, because onMapReady calls into them without a null
     * check.
     */
    public static MapFragment newInstance(MapFragmentCallbacks mapFragmentInterface) {
        MapFragment mapFragment = new MapFragment();
        mapFragment.setMapFragmentInterface(mapFragmentInterface);
        return mapFragment;
    }

    //====================================================================================
    // Lifecycle
    //====================================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = new LocationProvider(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // SupportMapFragment's view is cast to FrameLayout so that the find-me overlay can be
        // added on top of it; a null view is returned unchanged.
        FrameLayout mapView = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);
        if (mapView != null) {
            mapView = addFindMeButton(mapView);
        }
        return mapView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Moves an expanded cluster's markers back and forgets it.
        clusterAllMarkers();
    }

    public void initMap() {
        // Requests the map only while none is held. Once onMapReady has stored it, further calls
        // do nothing.
        if (googleMap == null) {
            getExtendedMapAsync(this);
        }
    }

    public void setMapFragmentInterface(MapFragmentCallbacks mapFragmentInterface) {
        this.mapFragmentInterface = mapFragmentInterface;
    }

    //====================================================================================
    // Map Ready Override
    //====================================================================================

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The listener depends on connectivity at this moment: offline gets MinZoomEnforcer,
        // online gets CameraClusterListener.
        setCameraChangeListener();
        // Starts at the callbacks' initial location at MAX_ZOOM until markers arrive and
        // setInitialCameraPosition reframes the view.
        this.googleMap.moveCamera(getDefaultCameraUpdate());

        UiSettings uiSettings = this.googleMap.getUiSettings();
        uiSettings.setMapToolbarEnabled(false);

        // Clustering is switched on only when the callbacks supply settings.
        if (mapFragmentInterface.getClusterOptions() != null) {
            this.googleMap.setClustering(mapFragmentInterface.getClusterOptions());
        }

        this.googleMap.setOnInfoWindowClickListener(mapFragmentInterface.getInfoWindowClickListener());
        this.googleMap.setOnMarkerClickListener(new MarkerClickHandler());
        // Once the map has rendered, any cluster expanded in the meantime is collapsed again.
        this.googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            public void onMapLoaded() {
                MapFragment.this.clusterAllMarkers();
            }
        });

        // Registered last, after the map is configured; the loaded markers come back through
        // onMarkersLoaded.
        mapFragmentInterface.registerLoadListener(this);
    }

    //====================================================================================
    // Public Methods
    //====================================================================================

    public void reloadMap(boolean newLanguage) {
        // Does nothing before onMapReady. Otherwise it asks for the markers again, and on a
        // language change it also resets the camera to the initial location.
        if (googleMap != null && mapFragmentInterface != null) {
            mapFragmentInterface.registerLoadListener(this);
            if (newLanguage) {
                googleMap.moveCamera(getDefaultCameraUpdate());
            }
        }
    }

    //====================================================================================
    // Private Methods
    //====================================================================================

    private void setYouAreHerePin(GoogleMap googleMap) {
        SimpleLocation location = prefs.getLastKnownLocation();

        // Any previous pin goes through remove() before the field is pointed at the new one.
        if (locationMarker != null) {
            locationMarker.remove();
        }

        // The string resource must contain a newline, because element 1 of the split is read next.
        String[] youAreHereLines = getResources().getString(R.string.wts_you_are_here).split("\n");
        Bitmap bmp = drawTextToBitmap(youAreHereLines[0], youAreHereLines[1]);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bmp);
        MarkerOptions markerOptions = (new MarkerOptions()).position(location.asLatLng());
        markerOptions.icon(bitmapDescriptor);
        // Group -1 is the value decluster uses to take markers out of their cluster, whereas
        // clusterAllMarkers returns markers to group 0.
        markerOptions.clusterGroup(-1);
        this.locationMarker = googleMap.addMarker(markerOptions);
    }

    private void setupInitialView(List<MarkerOptions> markerOptionsList) {
        if(googleMap != null){
            // clear() removes the previous markers and overlays, so each load replaces the earlier
            // set rather than adding to it.
            googleMap.clear();
            for(MarkerOptions markerOptions: markerOptionsList){
                googleMap.addMarker(markerOptions);
            }

            // Called after all markers are added, because setInitialCameraPosition sorts the
            // markers read back from googleMap.getMarkers().
            setInitialCameraPosition(googleMap);
            setYouAreHerePin(googleMap);

            // The tile overlay has to be added again after each clear(), and only when there is no
            // network at this moment.
            if (isOffline()) {
                addOfflineTileOverlay();
            }
        }

    }

    private void setInitialCameraPosition(GoogleMap googleMap) {
        LatLng userLocation = prefs.getLastKnownLocation().asLatLng();
        List<Marker> list = new ArrayList<>(googleMap.getMarkers());
        if (list.size() > 0) {
            if (list.size() > 1) {
                // nearest markers to the user first
                Collections.sort(list, new Comparator<Marker>() {
                    public int compare(Marker leftMarker, Marker rightMarker) {
                        float[] resultsLeft = new float[1];
                        Location.distanceBetween(userLocation.latitude, userLocation.longitude, leftMarker.getPosition().latitude, leftMarker.getPosition().longitude, resultsLeft);
                        float[] resultsRight = new float[1];
                        Location.distanceBetween(userLocation.latitude, userLocation.longitude, rightMarker.getPosition().latitude, rightMarker.getPosition().longitude, resultsRight);
                        return Float.compare(resultsLeft[0], resultsRight[0]);
                    }
                });
                // Index min(size - 1, 10): with 5 markers this is index 4, the farthest one; with
                // 30 markers it is index 10, the 11th nearest.
                LatLng approximateBottomRight = list.get(Math.min(list.size() - 1, MIN_MARKERS_ON_MAP)).getPosition();
                // mirror point of the marker around the user, so the user stays centred
                LatLng topRight = new LatLng(userLocation.latitude * 2.0D - approximateBottomRight.latitude, userLocation.longitude * 2.0D - approximateBottomRight.longitude);
                // With the user at (56.0, -3.0) and that marker at (55.9, -3.2), the mirror point
                // is (56.1, -2.8), so bounds spanning both are centred on the user.
                LatLngBounds.Builder builder = LatLngBounds.builder();
                builder.include(approximateBottomRight);
                builder.include(topRight);

                CameraUpdate cameraPosition = CameraUpdateFactory.newLatLngBounds(builder.build(), MIN_MARKERS_PADDING);
                googleMap.moveCamera(cameraPosition);

            } else {
                // A single marker is centred without changing the zoom.
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(list.get(0).getPosition()));
            }
        } else {
            // With no markers, the camera centres on the last known location and keeps its zoom.
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(userLocation));
        }

    }

    private FrameLayout addFindMeButton(FrameLayout mapView) {
        // getDimension returns pixels, and the cast drops any fraction.
        int margin = (int) getResources().getDimension(R.dimen.wts_find_me_button_margin);

        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The icon sits at the bottom of a full-height column at the end edge, with the same
        // margin on all four sides.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.setMargins(margin, margin, margin, margin);

        ImageView findMe = new ImageView(getActivity());
        findMe.setImageResource(R.drawable.wts_icon_find_me);
        findMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does nothing until the first marker load has placed the pin.
                if(locationMarker != null) {
                    centreMap(locationMarker.getPosition());
                }
            }
        });
        relativeLayout.addView(findMe, lp);

        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.END);
        mapView.addView(relativeLayout, flp);

        return mapView;
    }

    /**
     * Centres the map on the supplied location
     * @param position the position to centre the map on
     */
    private void centreMap(LatLng position) {
        if(position != null && googleMap != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(position));
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(position));
        }
    }

    private void setCameraChangeListener() {
        if (isOffline() || googleMap == null) {
            this.googleMap.setOnCameraChangeListener(new MinZoomEnforcer());
        } else {
            this.googleMap.setOnCameraChangeListener(new CameraClusterListener());
        }
    }

    private void addOfflineTileOverlay() {
        if (googleMap != null) {
            TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
            OfflineTileProvider tileProvider = new OfflineTileProvider(this.getActivity());
            tileOverlayOptions.tileProvider(tileProvider);
            this.googleMap.addTileOverlay(tileOverlayOptions);
        }
    }

    private boolean isAtMaxZoom() {
        // True when the current zoom is 18 or more; false when no map is held yet.
        return this.googleMap != null && this.googleMap.getCameraPosition().zoom >= MAX_ZOOM;
    }

    private void clusterAllMarkers() {
        // Puts each expanded marker back at the position saved under the same index and returns it
        // to group 0. With nothing expanded, it does nothing.
        if (this.declusterifiedMarkers != null) {
            int i = 0;

            Iterator<Marker> markerIterator;
            for (markerIterator = this.declusterifiedMarkers.iterator(); markerIterator.hasNext(); ++i) {
                Marker marker = markerIterator.next();
                marker.setPosition(this.declusterifiedPositions.get(i));
                marker.setClusterGroup(0);
            }

            this.declusterifiedMarkers = null;
        }

    }

    /**
     * Spreads the markers of a cluster out in a horizontal row around the cluster's position.
     */
    private void decluster(Marker parent) {
        // The cluster's current positions are saved before the markers move, so clusterAllMarkers
        // can restore them later.
        this.declusterifiedMarkers = parent.getMarkers();
        this.declusterifiedPositions = new ArrayList<>(this.declusterifiedMarkers.size());
        LatLng centerPosition = parent.getPosition();
        double distance = this.calculateDistanceBetweenMarkers();
        // The integer division happens before the cast. With 3 markers the start is -1 * distance,
        // giving offsets -d, 0 and +d. With 4 markers the offsets are -2d, -d, 0 and +d.
        double longitudeOffset = (double) (-this.declusterifiedMarkers.size() / 2) * distance;
        Iterator<Marker> markerIterator = this.declusterifiedMarkers.iterator();

        while (markerIterator.hasNext()) {
            Marker marker = markerIterator.next();
            this.declusterifiedPositions.add(marker.getPosition());
            // Group -1 takes the marker out of the cluster so that it shows on its own at its new
            // spot.
            marker.setClusterGroup(-1);
            // Only the longitude changes, so the row lies on the cluster's latitude.
            marker.animatePosition(new LatLng(centerPosition.latitude, centerPosition.longitude + longitudeOffset));
            longitudeOffset += distance;
        }

    }

    /**
     * Converts the pixel spacing from resources into degrees of longitude at the current zoom. It
     * shifts the screen point of (0, 0) right by that many pixels and projects it back. Because
     * the start longitude is 0, the result's longitude is the span. Returns 0 when no map is held.
     */
    private double calculateDistanceBetweenMarkers() {
        double distance = 0.0D;
        if (this.googleMap != null) {
            Projection projection = this.googleMap.getProjection();
            Point p1 = projection.toScreenLocation(new LatLng(0.0D, 0.0D));
            Point p2 = new Point();
            p2.x = p1.x + this.getActivity().getResources().getDimensionPixelSize(R.dimen.wts_distance_between_markers);
            p2.y = p1.y;
            LatLng latLng = projection.fromScreenLocation(p2);
            distance = latLng.longitude;
        }
        return distance;
    }

    private Bitmap drawTextToBitmap( String firstLine, String secondLine) {
        Resources resources = getResources();
        // The offsets below use (int)scale, which truncates, so density 1.5 counts as 1 and
        // density 3 as 3.
        float scale = resources.getDisplayMetrics().density;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.wts_icon_pin_you_are_here_new);
        android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();
        // set default bitmap config if none
        if(bitmapConfig == null) {
            bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bitmap);

        // Setup Text for bubble
        final int firstLineY = (bitmap.getHeight() / 3) + (MARKER_TOP_MARGIN_PIXELS * (int)scale);
        paintText(canvas, firstLine, bitmap, firstLineY);
        paintText(canvas, secondLine, bitmap, (firstLineY + MARKER_TEXT_SIZE_PIXELS * (int) scale) + (MARKER_HALF_TEXT_SIZE_PIXELS * (int) scale));
        return bitmap;
    }

    private Paint paintText(Canvas canvas, String text, Bitmap bitmap, int offsetY) {
        DisplayMetrics display = getResources().getDisplayMetrics();

        float scale = display.density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // say text color and size
        paint.setColor(Color.WHITE);
        paint.setTextSize((int) (MARKER_TEXT_SIZE_PIXELS * scale));
        paint.setShadowLayer(1f, 0f, 1f, Color.BLACK);
        // Centres the text by taking half its measured width off the bitmap's centre. offsetY is
        // used as the text baseline.
        int xPos = (int) paint.measureText(text);

        // draw text to the Canvas center
        xPos = (bitmap.getWidth() / 2) - (xPos / 2);
        canvas.drawText(text, xPos, offsetY, paint);

        return paint;
    }


    //====================================================================================
    // Helper Methods
    //====================================================================================

    private boolean isOffline() {
        // Checked afresh on each call, so the result follows the connectivity at that moment.
        return !(new ConnectivityChecker(getActivity())).isNetworkAvailable();
    }

    private CameraUpdate getDefaultCameraUpdate() {
        return CameraUpdateFactory.newLatLngZoom(this.mapFragmentInterface.getInitialLocation(), MAX_ZOOM);
    }

    //====================================================================================
    // MarkersLoadedListener
    //====================================================================================

    @Override
    public void onMarkersLoaded(List<MarkerOptions> markerOptionsList) {
        // Receives the markers requested in onMapReady and reloadMap.
        setupInitialView(markerOptionsList);
    }

    //====================================================================================
    // Helper class via constructor only instantiation
    //====================================================================================

    private final class MarkerClickHandler implements GoogleMap.OnMarkerClickListener {

        @Override
        public boolean onMarkerClick(Marker marker) {
            // marker.isCluster() picks the branch. When false, the callbacks' listener is handed to the
            // map. When true, the cluster is expanded at MAX_ZOOM or above, or zoomed into
            // otherwise.
            if (!marker.isCluster()) {
                MapFragment.this.googleMap.setInfoWindowAdapter(MapFragment.this.mapFragmentInterface.getInfoWindowAdapter());
            } else if (MapFragment.this.isAtMaxZoom()) {
                // Any earlier expansion is collapsed first, because only one set of saved
                // positions is kept.
                MapFragment.this.clusterAllMarkers();
                MapFragment.this.decluster(marker);
            } else {
                // Waits ZOOM_DURATION (600 ms), then animates one zoom level closer around the
                // tapped cluster.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        MapFragment.this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), MapFragment.this.googleMap.getCameraPosition().zoom + 1.0F));
                    }
                }, ZOOM_DURATION);
            }

            // Returning false lets the map's default marker-click behaviour run as well.
            return false;
        }
    }

    private final class MinZoomEnforcer implements GoogleMap.OnCameraChangeListener {

        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            // Whenever the camera goes below prefs.getMaxOfflineMapZoom(), it is animated back to
            // that zoom, so the offline view stays at or above that level.
            if (prefs != null && cameraPosition.zoom < prefs.getMaxOfflineMapZoom()) {
                googleMap.animateCamera(CameraUpdateFactory.zoomTo(prefs.getMaxOfflineMapZoom()));
            }
        }
    }

    private final class CameraClusterListener implements GoogleMap.OnCameraChangeListener {

        @Override
        public void onCameraChange(CameraPosition position) {
            // Any camera change that leaves the zoom below MAX_ZOOM collapses an expanded cluster.
            if (!MapFragment.this.isAtMaxZoom()) {
                clusterAllMarkers();
            }
        }
    }
}
