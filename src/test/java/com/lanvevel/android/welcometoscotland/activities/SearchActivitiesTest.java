/*
 * Drives the attraction search screen and the location search screen under Robolectric. Tests type
 * into each screen's search box through SearchBox, then check which screen was started, what was
 * saved in LocationProvider and how stored items are ordered. Each test builds a fresh activity
 * after setUp has bound LocationService. Tests that expect a saved location first call
 * ShadowPausedAsyncTask.overrideExecutor so AsyncTask work runs on the calling thread and finishes
 * within the idle calls. The geocoder tests use StartActivityTest's PlaceGeocoder shadow, setting
 * its static address list before the simulated location fix arrives.
 */
package com.lanvevel.android.welcometoscotland.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.AppLauncher;
import com.lanvevel.android.welcometoscotland.adapters.search.SearchResult;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.models.db.load.DetailLoad;
import com.lanvevel.android.welcometoscotland.services.LocationService;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Collections;
import java.util.Locale;

/**
 * Searching attractions (from the database) and towns (from the server).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivitiesTest {

    @Rule
    public final ListScreens.Api api = new ListScreens.Api();
    /**
     * This is the test's Robolectric application. It is used for intents, permissions and fresh
     * LocationProvider reads.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The service is bound before any activity is built in a test.
        AppLauncher.bindService(app, LocationService.class);
    }

    @Test
    public void aTypedNameSuggestsTheAttractionAndOpeningItListsItAsAPreviousSearch() {
        // The controller is kept so the test can pause and resume the same activity later, which
        // setup() alone would not allow.
        ActivityController<SearchAttractionActivity> controller = Robolectric.buildActivity(SearchAttractionActivity.class).setup();
        SearchAttractionActivity activity = controller.get();
        ListView previous = (ListView) activity.findViewById(R.id.wts_list_view_previous_searches);
        // Before any search, the previous-searches list is hidden.
        assertFalse(previous.isShown());

        // SearchBox.type returns only once the drop-down is showing, so the adapter already holds
        // the suggestions read on the next line.
        AutoCompleteTextView box = SearchBox.type(activity, "castle");
        assertEquals("Edinburgh Castle", ((SearchResult<?>) box.getAdapter().getItem(0)).title);
        SearchBox.pickFirst(box);
        // This intent is kept so its extras can be compared with the one started later from the
        // previous-searches list.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttractionDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The list is checked only after a pause, a resume and an idle, so the picked attraction
        // must be listed by the time the screen has resumed.
        controller.pause().resume();
        SearchBox.idle();
        assertTrue(previous.isShown());
        assertEquals(1, previous.getAdapter().getCount());
        assertEquals("Edinburgh Castle", rowText(previous.getAdapter(), 0, R.id.wts_text_view_name));
        shadowOf(previous).performItemClick(0);
        // Bundle has no value equality, so the two intents' extras are compared through their
        // toString forms.
        assertEquals(detail.getExtras().toString(), shadowOf(activity).getNextStartedActivity().getExtras().toString());
    }

    @Test
    public void theLocationRowsOpenLocationChoiceNearbyAndBookmarks() {
        SearchAttractionActivity activity = Robolectric.buildActivity(SearchAttractionActivity.class).setup().get();
        // Each row is clicked through opened(), which returns the class name of the screen it
        // started.
        assertEquals(EntityActivity.class.getName(), opened(activity, R.id.wts_row_explore_nearby));
        assertEquals(BookmarksActivity.class.getName(), opened(activity, R.id.wts_row_bookmarks));
        // Another location is chosen after a confirmation.
        assertEquals(null, opened(activity, R.id.wts_row_from_another_location));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the confirm button lets whatever it posted run before the started intent is
        // read.
        SearchBox.idle();
        assertEquals(SearchLocationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Clicks the view with the given id and idles the main looper for 100 ms. Returns the class
     * name of the next started activity, or null when the click started none.
     * getNextStartedActivity removes the intent it returns, so each call sees only what started
     * since the previous one.
     */
    private static String opened(Activity activity, int row) {
        activity.findViewById(row).performClick();
        SearchBox.idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void aTownFromTheServerChosenBecomesTheSavedLocationAndOrdersTheStoredItemsFromIt() {
        // AsyncTask work runs inline, so the town lookup and save are done when the pick returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity activity = Robolectric.buildActivity(SearchLocationActivity.class,
                SearchLocationActivity.createIntent(app)).setup().get();

        AutoCompleteTextView box = SearchBox.type(activity, "Inver");
        // "Inver" must give exactly one suggestion row.
        assertEquals(1, box.getAdapter().getCount());
        assertEquals("Inverness", rowText(box.getAdapter(), 0, R.id.wts_text_view_location_name));
        SearchBox.pickFirst(box);
        // This idle lets the work posted by the pick run before the saved location is read.
        SearchBox.idle();

        // A new LocationProvider is read, so this checks the stored value and not something held
        // only by the activity.
        assertEquals("Inverness", new LocationProvider(app).getLastKnownLocation().getName());
        assertTrue(activity.isFinishing());
        // The stored castles come back nearest Inverness first.
        try (Realm realm = Realm.getDefaultInstance()) {
            // Realm results are only valid while their instance is open, so the query is read
            // inside the try block that closes it.
            assertEquals("Urquhart Castle", DetailLoad.forQuery(realm, "Castle").get(0).getBusinessName());
        }
    }

    @Test
    @Config(shadows = StartActivityTest.PlaceGeocoder.class)
    public void theDeviceLocationRowSavesTheGeocodedPlace() {
        // The geocoded address has two lines, and the saved name joins them with ", ".
        assertEquals("Castle Wynd, Stirling", saveGeocodedPlace("Castle Wynd", "Stirling"));
    }

    /** A geocoded address of one line names the place by that line alone. */
    @Test
    @Config(shadows = StartActivityTest.PlaceGeocoder.class)
    public void aOneLineGeocodedAddressNamesThePlaceByItsLine() {
        assertEquals("Stirling", saveGeocodedPlace("Stirling"));
    }

    /** Picks the device location row once the geocoder gives an address of these lines; returns the saved place's name. */
    private String saveGeocodedPlace(String... lines) {
        // The permission is granted before the screen is built, and the device location row is
        // expected to appear only once a fix arrives.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity activity = Robolectric.buildActivity(SearchLocationActivity.class,
                SearchLocationActivity.createIntent(app)).setup().get();
        View row = activity.findViewById(R.id.wts_row_location_header);
        assertFalse(row.isShown());

        Address address = new Address(Locale.UK);
        for (int i = 0; i < lines.length; i++) {
            address.setAddressLine(i, lines[i]);
        }
        // The address and the simulated fix use the same coordinates.
        address.setLatitude(56.1238);
        address.setLongitude(-3.9470);
        // PlaceGeocoder answers every lookup with this one-address list.
        StartActivityTest.PlaceGeocoder.addresses = Collections.singletonList(address);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(56.1238);
        location.setLongitude(-3.9470);
        // The shadow LocationManager delivers this fix to the registered location listeners.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        SearchBox.idle();
        assertTrue(row.isShown());

        row.performClick();
        // A collection while the address is looked up must not lose the answer.
        System.gc();
        // This idle lets the lookup's answer be posted and the save run before finishing is
        // checked.
        SearchBox.idle();
        assertTrue(activity.isFinishing());
        return new LocationProvider(app).getLastKnownLocation().getName();
    }

    @Test
    public void anInputWithNoMatchShowsTheNoResultsRow() {
        Activity activity = Robolectric.buildActivity(SearchLocationActivity.class,
                SearchLocationActivity.createIntent(app)).setup().get();

        AutoCompleteTextView box = SearchBox.type(activity, "Zzyzx");
        // Input with no match still gives one row, which holds the no-results text.
        assertEquals(1, box.getAdapter().getCount());
        assertEquals(app.getString(R.string.wts_search_no_results),
                rowText(box.getAdapter(), 0, R.id.wts_text_view_location_name));
        SearchBox.pickFirst(box);
        // Picking the no-results row clears the box and leaves the screen open.
        assertEquals("", box.getText().toString());
        assertFalse(activity.isFinishing());
    }

    /**
     * Asks the adapter for the row at position, passing no recycled view and no parent, finds the
     * TextView with the given id and returns its text. This throws if the row has no view with
     * that id.
     */
    private static String rowText(ListAdapter adapter, int position, int id) {
        return ((TextView) adapter.getView(position, null, null).findViewById(id)).getText().toString();
    }
}
