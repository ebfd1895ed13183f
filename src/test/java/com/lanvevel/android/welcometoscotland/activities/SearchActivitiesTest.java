package com.lanvevel.android.welcometoscotland.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewRootImpl;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.AppLauncher;
import com.lanvevel.android.welcometoscotland.adapters.search.SearchResult;
import com.lanvevel.android.welcometoscotland.factory.EntityFactory;
import com.lanvevel.android.welcometoscotland.factory.ServerFactory;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;
import com.lanvevel.android.welcometoscotland.services.LocationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import stub.api.ApiStubServer;

/**
 * Searching attractions (from the database) and towns (from the server).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivitiesTest {

    private ApiStubServer api;
    private Application app;

    @Before
    public void setUp() throws Exception {
        api = ApiStubServer.start();
        System.setProperty(ApiStubServer.ENDPOINT_PROPERTY, api.getUrl());
        app = RuntimeEnvironment.getApplication();
        AppLauncher.bindService(app, LocationService.class);
        // The daily sync has run, so the screens start none.
        LocationProvider provider = new LocationProvider(app);
        provider.sharedPreferences.edit().putLong(provider.getPrefKey(R.string.wts_prefs_db_sync_timestamp_key),
                System.currentTimeMillis()).commit();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void aTypedNameSuggestsTheAttractionAndOpeningItListsItAsAPreviousSearch() {
        final AtomicBoolean saved = new AtomicBoolean();
        ServerFactory.createServer(app).getDetail(EntityFactory.findEntityBySlug("attraction"), "edinburgh-castle",
                new Callback<Detail>() {
                    @Override
                    public void success(Detail detail, Response response) {
                        detail.save();
                        saved.set(true);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        throw error;
                    }
                });
        waitFor(saved::get);

        ActivityController<SearchAttractionActivity> controller = Robolectric.buildActivity(SearchAttractionActivity.class).setup();
        SearchAttractionActivity activity = controller.get();
        ListView previous = (ListView) activity.findViewById(R.id.wts_list_view_previous_searches);
        assertFalse(previous.isShown());

        AutoCompleteTextView box = type(activity, "castle");
        assertEquals("Edinburgh Castle", ((SearchResult<?>) box.getAdapter().getItem(0)).title);
        pick(box);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttractionDetailActivity.class.getName(), detail.getComponent().getClassName());

        controller.pause().resume();
        idle();
        assertTrue(previous.isShown());
        assertEquals(1, previous.getAdapter().getCount());
        assertEquals("Edinburgh Castle", rowText(previous.getAdapter(), 0, R.id.wts_text_view_name));
        shadowOf(previous).performItemClick(0);
        assertEquals(detail.getExtras().toString(), shadowOf(activity).getNextStartedActivity().getExtras().toString());
    }

    @Test
    public void aTownFromTheServerChosenBecomesTheSavedLocation() {
        Activity activity = Robolectric.buildActivity(SearchLocationActivity.class,
                SearchLocationActivity.createIntent(app)).setup().get();

        AutoCompleteTextView box = type(activity, "Inver");
        assertEquals(1, box.getAdapter().getCount());
        assertEquals("Inverness", rowText(box.getAdapter(), 0, R.id.wts_text_view_location_name));
        pick(box);
        idle();

        assertEquals("Inverness", new LocationProvider(app).getLastKnownLocation().getName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anInputWithNoMatchShowsTheNoResultsRow() {
        Activity activity = Robolectric.buildActivity(SearchLocationActivity.class,
                SearchLocationActivity.createIntent(app)).setup().get();

        AutoCompleteTextView box = type(activity, "Zzyzx");
        assertEquals(1, box.getAdapter().getCount());
        assertEquals(app.getString(R.string.wts_search_no_results),
                rowText(box.getAdapter(), 0, R.id.wts_text_view_location_name));
        pick(box);
        assertEquals("", box.getText().toString());
        assertFalse(activity.isFinishing());
    }

    /** Types into the screen's search box and waits for its suggestions. */
    private static AutoCompleteTextView type(Activity activity, String text) {
        final AutoCompleteTextView box = (AutoCompleteTextView) activity.findViewById(R.id.wts_edit_text_search);
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        root.dispatchAppVisibility(true);
        ((ShadowViewRootImpl) Shadow.extract(root)).callWindowFocusChanged(true);
        idle();
        box.requestFocus();
        box.setText(text);
        waitFor(box::isPopupShowing);
        return box;
    }

    /** Taps the first suggestion in the drop-down. */
    private static void pick(AutoCompleteTextView box) {
        ListPopupWindow popup = ReflectionHelpers.getField(box, "mPopup");
        idle();
        shadowOf(popup.getListView()).performItemClick(0);
        idle();
    }

    private static String rowText(ListAdapter adapter, int position, int id) {
        return ((TextView) adapter.getView(position, null, null).findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
