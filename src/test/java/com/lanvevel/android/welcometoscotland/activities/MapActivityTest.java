/*
 * Tests the location map that is opened from a detail's address: the map shows the place's marker
 * plus a you-are-here pin, and the camera centres on the place. The test binds a real
 * `DownloadService` first, idles the looper so the fragment is added, then gets the map through
 * the fragment's async callback after a second idle.
 */
package com.lanvevel.android.welcometoscotland.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.OnMapReadyCallback;
import com.lanvevel.android.welcometoscotland.fragments.MapFragment;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;
import com.lanvevel.android.welcometoscotland.services.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /** From a detail's address: the map shows that place and centres on it. */
    @Test
    public void locationMapMarksAndCentresThePlace() {
        Application app = RuntimeEnvironment.getApplication();
        Intent download = new Intent(app, DownloadService.class);
        // Robolectric starts no service on bind, so the test supplies the binder from a created
        // `DownloadService`.
        shadowOf(app).setComponentNameAndServiceForBindService(download.getComponent(),
                Robolectric.buildService(DownloadService.class, download).create().get().onBind(download));
        SimpleLocation castle = new SimpleLocation("Edinburgh Castle", 55.9486, -3.1999);
        // The place's title, its location and its coordinates are passed separately to the intent
        // factory.
        MapActivity activity = Robolectric.buildActivity(MapActivity.class,
                MapActivity.createLocationIntent(app, "Edinburgh Castle", castle, castle.asLatLng())).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The fragment is found by the tag equal to `MapFragment`'s simple class name.
        MapFragment fragment = (MapFragment) activity.getSupportFragmentManager().findFragmentByTag(MapFragment.class.getSimpleName());
        final GoogleMap[] map = new GoogleMap[1];
        fragment.getExtendedMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // Runs the map-ready callback, which fills `map[0]`.
        shadowOf(Looper.getMainLooper()).idle();

        // the place and the you-are-here pin
        assertEquals(2, map[0].getMarkers().size());
        // The first marker is expected to be the place, at the castle's coordinates.
        Marker place = map[0].getMarkers().get(0);
        assertEquals(castle.asLatLng(), place.getPosition());
        assertEquals(castle.asLatLng(), map[0].getCameraPosition().target);
    }
}
