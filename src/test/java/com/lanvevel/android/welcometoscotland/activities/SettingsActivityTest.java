/*
 * Checks the settings screen: the language spinner, the saved-location row, the offline maps
 * checkbox, the download data row and the about text. Before each test, setUp calls
 * ListScreens.enableClicks and records a last sync time of now, then builds a new
 * SettingsActivity. Each test reads which screen was started from the application's
 * started-activity queue after idling the main looper.
 */
package com.lanvevel.android.welcometoscotland.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.enums.Lang;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private Application app;
    private SettingsActivity activity;

    @Before
    public void setUp() {
        ListScreens.enableClicks();
        app = RuntimeEnvironment.getApplication();
        // The last sync time is recorded before the activity is built.
        ListScreens.lastSync(System.currentTimeMillis());
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** Runs what the click posted (ButterKnife's click debouncing re-enables clicks so). */
    private String nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        // The intent is read from the application's shadow. This throws NullPointerException if
        // nothing was started.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void choosingAnotherLanguageStoresItAndRestartsTheScreen() {
        ((Spinner) activity.findViewById(R.id.wts_spinner_language)).setSelection(Lang.FR.ordinal());
        // This idle lets the work posted by the spinner's selection run before the stored language
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Lang.FR, new LocationProvider(app).getLanguage());
        // After storing the language, the screen finishes and starts itself again.
        assertTrue(activity.isFinishing());
        assertEquals(SettingsActivity.class.getName(), nextStarted());
    }

    @Test
    public void showsTheSavedLocationWhichOpensLocationChoice() {
        TextView location = (TextView) activity.findViewById(R.id.wts_text_view_location_name);
        // The location row shows the name stored in LocationProvider.
        assertEquals(new LocationProvider(app).getLastKnownLocation().getName(), location.getText().toString());
        location.performClick();
        assertEquals(SearchLocationActivity.class.getName(), nextStarted());
    }

    @Test
    public void offlineMapsToggleIsStoredAndDownloadDataOpensTheRegions() {
        CheckBox offlineMaps = (CheckBox) activity.findViewById(R.id.wts_checkbox_offline_maps);
        // Offline maps starts unchecked, and one click must store true after the idle.
        assertFalse(offlineMaps.isChecked());
        offlineMaps.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new LocationProvider(app).useOfflineMaps());

        activity.findViewById(R.id.wts_text_view_download_data).performClick();
        assertEquals(DownloadDataActivity.class.getName(), nextStarted());
    }

    @Test
    public void aboutOpensTheLicenceTextWithThePlayServicesNotice() throws Exception {
        activity.findViewById(R.id.wts_text_view_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        TextActivity text = Robolectric.buildActivity(TextActivity.class, intent).setup().get();

        String shown = ((TextView) text.findViewById(R.id.wts_text_view_text)).getText().toString();
        // The notice file is read relative to the working directory and decoded as UTF-8.
        String notice = new String(Files.readAllBytes(Paths.get("stubs/data/play-services-notice.txt")), "UTF-8");
        // The shown text must begin with the first licence entry and contain the first line of the
        // notice. The second assertion uses the shown text as its failure message.
        assertTrue(shown.startsWith(app.getResources().getStringArray(R.array.wts_oss_licenses)[0]));
        assertTrue(shown, shown.contains(notice.trim().split("\n")[0].trim()));
    }
}
