/*
 * Tests offline map downloads and the daily sync, with DownloadService built by Robolectric and
 * reached by binding through the shadow application. setUp registers the service's binder; a test
 * calls service.create() itself once the screen has asked for the service to start, and tearDown
 * destroys it. Before a screen opens, ListScreens.lastSync sets the time of the last sync. waitFor
 * alternates 25 ms sleeps with main-looper idles for up to 800 rounds. downloadMaps chains these
 * steps for one region and returns the title of the notification that ends the download.
 */
package com.lanvevel.android.welcometoscotland.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.geoguides.scotland.R;
import com.google.gson.Gson;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.models.MapUpdate;
import com.lanvevel.android.welcometoscotland.models.TileCoordinates;
import com.lanvevel.android.welcometoscotland.models.attractions.supporting.Region;
import com.lanvevel.android.welcometoscotland.services.DownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.function.BooleanSupplier;

import stub.api.ApiStubServer;

/** Offline downloads and the daily sync, against the API stub server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadDataActivityTest {

    @Rule
    public final ListScreens.Api api = new ListScreens.Api();
    private Application app;
    private LocationProvider provider;
    private ServiceController<DownloadService> service;

    @Before
    public void setUp() {
        ListScreens.enableClicks();
        app = RuntimeEnvironment.getApplication();
        // The provider gives the tests the app's shared preferences and its preference keys.
        provider = new LocationProvider(app);
        // Binding to DownloadService reaches the service built here; the test creates it when
        // the system would, after it was started.
        service = Robolectric.buildService(DownloadService.class);
        // onBind runs before the service is created, so a binder is ready for bindService as soon
        // as the screen binds.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadService.class), service.get().onBind(null));
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps at least 25 ms, so 800 rounds allow at least 20 seconds.
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is tested once more, so running out of rounds fails here.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aRegionFromTheServerDownloadsItsTilesAndShowsAsDownloaded() throws Exception {
        // A sync marked as done just now keeps the daily sync from starting, so the next started
        // service is the download; see
        // theDailySyncStartsWhenTheLastIsADayOldAndNotAgainTheSameDay.
        ListScreens.lastSync(System.currentTimeMillis());
        // commit() writes the preference synchronously, before the screen reads it.
        provider.sharedPreferences.edit().putBoolean(provider.getPrefKey(R.string.wts_prefs_use_offline_maps), true).commit();

        DownloadDataActivity activity = Robolectric.buildActivity(DownloadDataActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.wts_list_view_regions);
        waitFor(() -> list.getAdapter() != null);

        // Every region but the whole country, by title.
        assertEquals(6, list.getAdapter().getCount());
        Region region = (Region) list.getAdapter().getItem(0);
        assertEquals("Aberdeen City and Shire", region.getTitle());

        View row = list.getAdapter().getView(0, null, list);
        TextView timestamp = (TextView) row.findViewById(R.id.wts_text_view_download_timestamp);
        // No download has happened yet, so the timestamp is empty.
        assertEquals("", timestamp.getText().toString());
        row.findViewById(R.id.wts_text_view_download_maps).performClick();
        assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The service is created only after the start request, as the system would do it.
        service.create();

        // The timestamp filling in shows that the row follows the stored download date.
        waitFor(() -> timestamp.getText().length() > 0);
        Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.wts_title_download_notification_complete), shadowOf(done).getContentTitle());
        // The region's tile list asset, named by its remote id, gives every tile that must now be
        // on disk.
        TileCoordinates[] tiles = new Gson().fromJson(new InputStreamReader(app.getAssets().open(
                "tiles/map_tiles_" + region.getRemoteId() + ".json")), TileCoordinates[].class);
        assertTrue(tiles.length > 0);
        for (TileCoordinates tile : tiles) {
            // Each tile file must be non-empty, and its name serves as the failure message.
            assertTrue(tile.buildFilename(), app.getFileStreamPath(tile.buildFilename()).length() > 0);
        }
    }

    /** Once the screen is destroyed its rows stop following the store: a later download's date does not reach them. */
    @Test
    public void aDestroyedScreensRowsNoLongerFollowTheStore() throws Exception {
        ActivityController<DownloadDataActivity> controller = Robolectric.buildActivity(DownloadDataActivity.class).setup();
        ListView list = (ListView) controller.get().findViewById(R.id.wts_list_view_regions);
        // More than one child must exist for row 1 to be read.
        waitFor(() -> list.getChildCount() > 1);
        Region region = (Region) list.getAdapter().getItem(1);
        TextView timestamp = (TextView) list.getChildAt(1).findViewById(R.id.wts_text_view_download_timestamp);
        String shown = timestamp.getText().toString();
        controller.pause().stop().destroy();

        // The download date is saved only after the screen is destroyed.
        new MapUpdate(region.getRemoteId(), new Date()).save();
        // Idling runs any change notifications that are due, and the row's text must stay as it
        // was.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, timestamp.getText().toString());
    }

    @Test
    public void theDailySyncStartsWhenTheLastIsADayOldAndNotAgainTheSameDay() throws Exception {
        // Two days old is past the one-day limit.
        ListScreens.lastSync(System.currentTimeMillis() - 2 * 86400000L);
        // Opening TextActivity is what checks the sync time here.
        Robolectric.buildActivity(TextActivity.class).setup();
        assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Clearing the queue lets the second check start from an empty list of started services.
        shadowOf(app).clearStartedServices();

        // One hour old falls on the same day, so nothing starts.
        ListScreens.lastSync(System.currentTimeMillis() - 3600000L);
        Robolectric.buildActivity(TextActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** A regions request failing after the screen is closed shows no dialog. */
    @Test
    public void aRequestFailingAfterTheScreenIsClosedShowsNoDialog() throws Exception {
        ListScreens.lastSync(System.currentTimeMillis());
        // The screen is destroyed while the regions reply is held; release is never called, so the
        // held reply is only closed when the block ends, after the screen is gone.
        try (ListScreens.HeldReply reply = new ListScreens.HeldReply()) {
            Robolectric.buildActivity(DownloadDataActivity.class).setup().pause().stop().destroy();
        }
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog, whatever it is, must not be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aTileThatCannotBeSavedFailsTheMapDownload() throws Exception {
        // A folder stands where the region's first tile is saved, so that tile's file can't be written.
        TileCoordinates tile = new Gson().fromJson(new InputStreamReader(app.getAssets().open("tiles/map_tiles_5.json")), TileCoordinates[].class)[0];
        File folder = app.getFileStreamPath(tile.buildFilename());
        // mkdirs creates a folder at the tile's path and a child inside it, so the path is a
        // non-empty directory where the file should go.
        assertTrue(new File(folder, "in-use").mkdirs());

        assertEquals(app.getString(R.string.wts_title_download_notification_failed), downloadMaps("Aberdeen City and Shire"));
    }

    @Test
    public void aRegionTheAppHasNoTileListForFailsItsMapDownload() throws Exception {
        // The server lists a region that came after the app's tile lists.
        Path data = Files.createTempDirectory("stub-data");
        Path apiData = Files.createDirectory(data.resolve("api"));
        // The stub data root defaults to stubs/data unless the stub.data property is set; every
        // file in its api folder is copied.
        for (File file : new File(System.getProperty("stub.data", "stubs/data"), "api").listFiles()) {
            Files.copy(file.toPath(), apiData.resolve(file.getName()));
        }
        String regions = new String(Files.readAllBytes(apiData.resolve("regions.json")), StandardCharsets.UTF_8);
        // The regex replaces the closing bracket and any whitespace after it, so "[{...}]" becomes
        // "[{...},{... orkney ...}]" with a region of id 8 added at the end.
        Files.write(apiData.resolve("regions.json"), regions.replaceFirst("\\]\\s*$",
                ",{\"id\": 8, \"slug\": \"orkney\", \"titles\": {\"en\": \"Orkney\"}}]").getBytes(StandardCharsets.UTF_8));
        // The property is changed only around the start and then restored, or cleared if it was
        // unset, so other tests read the usual data.
        String stubData = System.getProperty("stub.data");
        System.setProperty("stub.data", data.toString());
        ApiStubServer server = ApiStubServer.start();
        if (stubData == null) {
            System.clearProperty("stub.data");
        } else {
            System.setProperty("stub.data", stubData);
        }
        // Points the app's server client at this extra server.
        System.setProperty(ApiStubServer.ENDPOINT_PROPERTY, server.getUrl());
        try {
            assertEquals(app.getString(R.string.wts_title_download_notification_failed), downloadMaps("Orkney"));
        } finally {
            // Stopping in finally releases the server even when the assertion fails.
            server.stop();
        }
    }

    /** Opens the download screen, downloads the named region's maps and gives the title of the notification it ends with. */
    private String downloadMaps(String region) throws Exception {
        ListScreens.lastSync(System.currentTimeMillis());
        DownloadDataActivity activity = Robolectric.buildActivity(DownloadDataActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.wts_list_view_regions);
        waitFor(() -> list.getAdapter() != null);
        // The named region must be in the list; the search has no bound of its own.
        int row = 0;
        while (!((Region) list.getAdapter().getItem(row)).getTitle().equals(region)) {
            row++;
        }
        list.getAdapter().getView(row, null, list).findViewById(R.id.wts_text_view_download_maps).performClick();
        // Created after the click's start request, as in
        // aRegionFromTheServerDownloadsItsTilesAndShowsAsDownloaded.
        service.create();

        // The download has ended once the service has stopped itself.
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        Notification last = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        return shadowOf(last).getContentTitle().toString();
    }
}
