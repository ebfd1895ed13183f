/*
 * Tests that the entity screen's map tab places one marker per accommodation item from a stub
 * server, and that a marker's info window opens the item's detail. The server is shared by the
 * class, and its URL is set in system properties before any activity reads the endpoint. The
 * helpers first wait for the map callback, then poll the looper until enough markers carrying data
 * exist, and only after that does the test tap a marker through real touch events.
 */
package com.lanvevel.android.welcometoscotland.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.OnMapReadyCallback;
import com.geoguides.scotland.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.lanvevel.android.welcometoscotland.enums.EntityType;
import com.lanvevel.android.welcometoscotland.factory.EntityFactory;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;
import com.lanvevel.android.welcometoscotland.models.db.load.DetailLoad;
import com.lanvevel.android.welcometoscotland.services.DownloadService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.api.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class EntityMapTest {
    private static ApiStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiStubServer.start();
        System.setProperty(ApiStubServer.ENDPOINT_PROPERTY, server.getUrl());
        System.setProperty(ApiStubServer.IMAGES_PROPERTY, server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The properties are cleared as well, so later test classes do not get the URL of a
        // stopped server.
        server.stop();
        System.clearProperty(ApiStubServer.ENDPOINT_PROPERTY);
        System.clearProperty(ApiStubServer.IMAGES_PROPERTY);
    }

    /** The map tab shows one marker per item the server lists; a marker's info window opens its detail. */
    @Test
    public void mapTabMarksEachItemAndInfoWindowOpensDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity starts, so the screen runs with storage write permission in
        // place.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric starts no service on bindService: the host's part is done here
        Intent download = new Intent(app, DownloadService.class);
        // The binder comes from a really created `DownloadService`, so the activity binds to the
        // service's own `onBind` result.
        shadowOf(app).setComponentNameAndServiceForBindService(download.getComponent(),
                Robolectric.buildService(DownloadService.class, download).create().get().onBind(download));
        // `visible()` attaches the activity's window, which the touch events on the map view below
        // need.
        EntityActivity activity = Robolectric.buildActivity(EntityActivity.class,
                EntityActivity.newMapIntent(app, EntityFactory.createEntity(EntityType.ACCOMMODATION))).setup().visible().get();
        // Page 1 of the pager is the map tab.
        activity.viewPager.setCurrentItem(1);
        GoogleMap map = waitForMap(activity);
        // the stub server lists four accommodation items
        List<Marker> items = waitForItemMarkers(map, 4);

        Marker marker = items.get(0);
        // Zooms to level 21 on the marker, so the tap at its screen point below lands on this
        // marker.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 21));
        // Turns the marker's latitude and longitude into the pixel point used for the touch
        // events.
        Point point = map.getProjection().toScreenLocation(marker.getPosition());
        View mapView = activity.mapFragment.getView();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and point make a single tap on the map view.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point.x, point.y, 0));
        assertTrue(marker.isInfoWindowShown());
        // The marker's data is the item's key; `DetailLoad.one` reads that item from the
        // activity's Realm to compare the title.
        Detail item = DetailLoad.one(activity.realm, (String) marker.getData());
        TextView title = mapView.findViewById(R.id.wts_text_view_title);
        assertEquals(item.getTitle(), title.getText().toString());
        ((View) title.getParent().getParent()).performClick();

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttractionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A default of -1 makes a missing extra fail against a real remote id.
        assertEquals(item.getRemoteId(), detail.getLongExtra("ExtraDetailId", -1));
    }

    private static GoogleMap waitForMap(EntityActivity activity) throws Exception {
        // A one-element array lets the anonymous callback hand back the map.
        final GoogleMap[] map = new GoogleMap[1];
        activity.mapFragment.getExtendedMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // The map-ready callback is posted on the main looper and runs only when the looper is
        // idled; if it never runs, the assert below fails.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(map[0]);
        return map[0];
    }

    /** Items come from the server and markers from the database on background threads: waits for both. */
    private static List<Marker> waitForItemMarkers(GoogleMap map, int count) throws Exception {
        List<Marker> items = new ArrayList<>();
        // At most 100 rounds, each with 50 ms of real sleep plus 50 ms of looper time, so about
        // five seconds before giving up.
        for (int i = 0; i < 100 && items.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The list is rebuilt each round from the map's current markers, not added to, so no
            // marker is counted twice.
            items.clear();
            for (Marker marker : map.getMarkers()) {
                // Only markers with data are items; others, such as a location pin, are skipped.
                if (marker.getData() != null) {
                    items.add(marker);
                }
            }
        }
        assertEquals(count, items.size());
        return items;
    }
}
