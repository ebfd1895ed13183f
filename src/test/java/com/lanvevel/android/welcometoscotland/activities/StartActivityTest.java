/*
 * Walks StartActivity's first run. It goes through the language list, the location services step
 * and the getting-location step to one of three outcomes: thank-you, outside UK or default
 * location. It also covers results that arrive while the activity is stopped. PlaceGeocoder is the
 * class-wide Geocoder shadow, and locate() sets its static address list before simulating a GPS
 * fix. setUp makes AsyncTask work run inline. The helpers must be called in order,
 * openLocationStep, then continueToLocation, then locate, because each one asserts the screen the
 * next one needs. Which screen is shown is judged by fragment tag and resumed state.
 */
package com.lanvevel.android.welcometoscotland.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.AppLauncher;
import com.lanvevel.android.welcometoscotland.enums.Lang;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.fragments.DefaultLocationFragment;
import com.lanvevel.android.welcometoscotland.fragments.GettingLocationFragment;
import com.lanvevel.android.welcometoscotland.fragments.LocationServicesFragment;
import com.lanvevel.android.welcometoscotland.fragments.OutsideUkFragment;
import com.lanvevel.android.welcometoscotland.fragments.ThankYouFragment;
import com.lanvevel.android.welcometoscotland.services.LocationService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The first run: language, location permission, location lookup and its outcomes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartActivityTest.PlaceGeocoder.class)
public class StartActivityTest {

    /** Geocoder shadow that answers every lookup with the address the test gives it. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * The list starts empty, so lookups return no address until a test sets one. It is static
         * so tests here and in SearchActivitiesTest can set it directly.
         */
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            // Reporting the geocoder as present lets callers that check Geocoder.isPresent go on
            // to a lookup.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates and maxResults are ignored, and the list is returned as it is.
            return addresses;
        }
    }

    @Rule
    public final ListScreens.Api api = new ListScreens.Api();
    private Application app;
    /**
     * The controller is kept so tests can pause, stop, restart and resume the activity while the
     * lookup is under way.
     */
    private ActivityController<StartActivity> controller;
    private StartActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppLauncher.bindService(app, LocationService.class);
        // AsyncTask work runs on the calling thread, so the address lookup finishes within the
        // idle calls.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void firstRunSavesLanguageAndEdinburghThenOpensTheMainMenu() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Row 2 is the language saved as Lang.DE below, which is why the continue button reads
        // "Weiter".
        openLocationStep(2);
        assertEquals("Weiter", text(R.id.wts_location_services_button_continue));
        continueToLocation();
        locate("GB", "Royal Mile", "Edinburgh");

        // The thank-you screen joins the two address lines with ", ".
        assertEquals("Royal Mile, Edinburgh", text(R.id.wts_thank_you_text_location));
        activity.findViewById(R.id.wts_thank_you_button_get_started).performClick();
        idle();
        assertEquals(MainMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        LocationProvider saved = new LocationProvider(app);
        assertEquals(Lang.DE, saved.getLanguage());
        assertEquals("Royal Mile, Edinburgh", saved.getLastKnownLocation().getName());

        // The next launch goes straight to the main menu, in the saved language.
        Configuration english = new Configuration(app.getResources().getConfiguration());
        // The device locale is forced to English, so the German locale seen on the next launch
        // must come from the saved language.
        english.setLocale(Locale.ENGLISH);
        app.getResources().updateConfiguration(english, app.getResources().getDisplayMetrics());
        // Only create() runs, and the activity is already finishing and has started the main menu
        // by then.
        StartActivity next = Robolectric.buildActivity(StartActivity.class).create().get();
        assertTrue(next.isFinishing());
        assertEquals(MainMenuActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertEquals("de", next.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void aLocationOutsideTheUkEndsOnTheOutsideUkScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openLocationStep(0);
        continueToLocation();
        // An address with country code FR leads to the outside-UK screen, which offers a way to
        // set the location.
        locate("FR", "Rue de Rivoli", "Paris");

        assertShown(OutsideUkFragment.TAG);
        assertNotNull(activity.findViewById(R.id.wts_outside_uk_button_set_location));
    }

    @Test
    public void noLocationInFifteenSecondsEndsOnTheDefaultLocationScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openLocationStep(0);
        continueToLocation();
        // The clock moves 16 seconds with no fix simulated, one second past the timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertShown(DefaultLocationFragment.TAG);
    }

    /** A location without address ends on the default location screen, from which Back leaves the lookup. */
    @Test
    public void aLocationWithoutAddressEndsOnTheDefaultLocationScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openLocationStep(0);
        continueToLocation();
        // A null street makes the geocoder return an empty list, so the fix has no address.
        locate("GB", null, null);
        assertShown(DefaultLocationFragment.TAG);
        activity.onBackPressed();
        idle();
        // Back from the default location screen returns to the location services step.
        assertShown(LocationServicesFragment.TAG);
    }

    /** With the app left during the lookup, a lookup that fails meanwhile shows the default location screen on return. */
    @Test
    public void aLookupFailingWhileTheAppIsLeftShowsTheDefaultLocationScreenOnReturn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openLocationStep(0);
        continueToLocation();
        // The activity is stopped before the lookup result arrives. Then restart().resume() and an
        // idle must still show the outcome.
        controller.pause().stop();
        locate("GB", null, null);
        controller.restart().resume();
        idle();
        assertShown(DefaultLocationFragment.TAG);
    }

    /** With the app left during the wait, the fifteen-second timeout shows the default location screen on return. */
    @Test
    public void theTimeoutWhileTheAppIsLeftShowsTheDefaultLocationScreenOnReturn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openLocationStep(0);
        continueToLocation();
        controller.pause().stop();
        // The timeout expires while the activity is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        controller.restart().resume();
        idle();
        assertShown(DefaultLocationFragment.TAG);
    }

    /** With the app left during the lookup, a town found meanwhile shows on the thank-you screen on return. */
    @Test
    public void aTownFoundWhileTheAppIsLeftShowsOnReturn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openLocationStep(0);
        continueToLocation();
        controller.pause().stop();
        // A town found while the activity is stopped must still reach the thank-you screen on
        // return.
        locate("GB", "Royal Mile", "Edinburgh");
        controller.restart().resume();
        idle();
        assertShown(ThankYouFragment.TAG);
        assertEquals("Royal Mile, Edinburgh", text(R.id.wts_thank_you_text_location));
    }

    @Test
    public void refusingThePermissionEndsOnTheDefaultLocationScreenWhereATownCanBeSet() {
        // No permission is granted, so the continue button requests fine location.
        openLocationStep(0);
        activity.findViewById(R.id.wts_location_services_button_continue).performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        controller.pause();
        // The denial is delivered between pause and resume, where a result from the permission
        // dialog would arrive.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        controller.resume();
        idle();
        assertShown(DefaultLocationFragment.TAG);

        // "Set location" searches a town, which the thank-you screen names and the app keeps.
        activity.findViewById(R.id.wts_default_location_button_set_location).performClick();
        // "Set location" starts SearchLocationActivity for a result, and its intent is kept to
        // build that screen and to return the result.
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        // The start activity stays paused while the search screen is in front.
        controller.pause();
        SearchLocationActivity searchActivity = Robolectric.buildActivity(SearchLocationActivity.class, search.intent).setup().get();
        SearchBox.pickFirst(SearchBox.type(searchActivity, "Inver"));
        assertTrue(searchActivity.isFinishing());
        // receiveResult matches the request through its intent and hands back the search screen's
        // result code and result intent.
        shadowOf(activity).receiveResult(search.intent, shadowOf(searchActivity).getResultCode(),
                shadowOf(searchActivity).getResultIntent());
        controller.resume();
        idle();

        assertEquals("Inverness", text(R.id.wts_thank_you_text_location));
        assertEquals("Inverness", new LocationProvider(app).getLastKnownLocation().getName());
    }

    /** Starts the first run, picks the language at the given row, and confirms it. */
    private void openLocationStep(int languageRow) {
        // setup() runs the full start-up. The following 3-second idle lets anything the activity
        // scheduled with a delay run before the language list is used.
        controller = Robolectric.buildActivity(StartActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        ListView languages = (ListView) activity.findViewById(R.id.wts_language_select_list);
        shadowOf(languages).performItemClick(languageRow);
        idle();
        activity.findViewById(R.id.wts_language_select_button_confirm).performClick();
        idle();
        // The location services step has been reached once its continue button exists.
        assertNotNull(activity.findViewById(R.id.wts_location_services_button_continue));
    }

    private void continueToLocation() {
        activity.findViewById(R.id.wts_location_services_button_continue).performClick();
        idle();
        // Continuing with the permission granted must show the getting-location fragment.
        assertShown(GettingLocationFragment.TAG);
    }

    /** Gives the device a location and the geocoder its address (none if street is null). */
    private void locate(String countryCode, String street, String town) {
        Address address = new Address(Locale.UK);
        address.setCountryCode(countryCode);
        address.setAddressLine(0, street);
        address.setAddressLine(1, town);
        PlaceGeocoder.addresses = street == null ? Collections.<Address>emptyList() : Collections.singletonList(address);

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(55.9500);
        location.setLongitude(-3.1900);
        // The fix is stamped with the current time.
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        idle();
    }

    private void assertShown(String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        // The tag is the failure message. The fragment must exist and be resumed, not just be
        // added.
        assertTrue(tag, fragment.isResumed());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Each idle advances the main looper by 500 ms, five times SearchBox's step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
