/*
 * Exercises the detail screen and the bookmarks list against the stub server that the
 * ListScreens.Api rule provides. Each test first downloads a detail through the app's own server
 * client and stores it with stored. It then opens the screen with open, which waits until the
 * screen's refresh from the server has ended. The server answers on other threads, so awaitMain
 * runs the main looper in slices until a condition holds or ten seconds pass. click flushes queued
 * main-thread work after a tap, and text flattens a view tree into one string, so each check stays
 * short.
 */
package com.lanvevel.android.welcometoscotland.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.factory.EntityFactory;
import com.lanvevel.android.welcometoscotland.factory.ServerFactory;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The item detail screen, fed from the stub API server, and the bookmarks list.
 */
@RunWith(RobolectricTestRunner.class)
public class AttractionDetailActivityTest {

    @Rule
    public final ListScreens.Api api = new ListScreens.Api();
    /**
     * JUnit builds a new instance for each test, so each test fetches the application here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheDetailWithItsSectionsAndOpensImagesLinksAndLocation() {
        AttractionDetailActivity activity = open(stored(app, "attraction", "edinburgh-castle")).get();

        assertEquals("Edinburgh Castle", text(activity.findViewById(R.id.wts_text_view_title)));
        // text() joins the container's texts with spaces, giving name, street, town and postcode
        // as one string.
        assertEquals("Edinburgh Castle Castlehill Edinburgh EH1 2NG", text(activity.findViewById(R.id.wts_container_address)));
        // Bound from the stored copy and again from the download, the two features fill one row.
        ViewGroup features = (ViewGroup) activity.findViewById(R.id.wts_table_layout_features);
        // Exactly one row: binding from two sources must not add the features twice.
        assertEquals(1, features.getChildCount());
        assertTrue(text(features).contains(app.getString(R.string.wts_option_children_welcome)));
        // For this paid listing, every section listed here must be shown;
        // aFreeListingHidesThePaidSections checks the opposite case.
        for (int id : new int[]{R.id.wts_view_book_online, R.id.wts_view_visitor_rating, R.id.wts_view_general_info,
                R.id.wts_view_special_offer, R.id.wts_view_website, R.id.wts_detail_image_pager}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }

        // An image opens full screen, and back closes it before leaving the screen.
        ViewGroup pager = (ViewGroup) activity.findViewById(R.id.wts_detail_image_pager);
        // The first page of the pager stands for any image.
        pager.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wts_attraction_layout_full_image).getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.wts_attraction_layout_full_image).getVisibility());
        // The back press used up by the overlay must not also finish the activity.
        assertTrue(!activity.isFinishing());

        // The web site opens as a view of its address (the custom tab), the menu the location search.
        click(activity.findViewById(R.id.wts_view_website));
        // getNextStartedActivity removes the intent it returns from the queue, so the later call
        // sees the next started activity.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://castle.example/edinburgh", web.getDataString());
        shadowOf(activity).clickMenuItem(R.id.wts_menu_item_location);
        assertEquals(SearchLocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHeaderShowsTheImageFromTheServer() {
        AttractionDetailActivity activity = open(stored(app, "attraction", "edinburgh-castle")).get();

        ImageView image = (ImageView) ((ViewGroup) activity.findViewById(R.id.wts_detail_image_pager)).getChildAt(0);
        awaitMain(() -> image.getDrawable() != null);
        // The stub paints edinburgh-castle-1.png in one colour taken from its name.
        assertEquals(0xfff57fe8, ((GlideBitmapDrawable) image.getDrawable()).getBitmap().getPixel(160, 100));
    }

    /** On a screen of twice the baseline density the features' gaps are their dimensions, in pixels once. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void featureGapsAreTheirDimensionsOnADenseScreen() {
        // The hotel has enough features to need more than one row, so both a row gap and a column
        // gap exist.
        AttractionDetailActivity activity = open(stored(app, "accommodation", "castle-view-hotel")).get();

        ViewGroup features = (ViewGroup) activity.findViewById(R.id.wts_table_layout_features);
        assertTrue(features.getChildCount() > 1);
        ViewGroup firstRow = (ViewGroup) features.getChildAt(0);
        // The bottom margin must equal the dimension converted to pixels once; at xhdpi, a gap of
        // 8dp is expected as 16 pixels, and converting it again would give 32.
        assertEquals(app.getResources().getDimensionPixelSize(R.dimen.wts_attraction_general_info_row_spacing),
                ((ViewGroup.MarginLayoutParams) firstRow.getLayoutParams()).bottomMargin);
        // The first cell's right margin takes half the column gap, using integer division, so a
        // 15-pixel gap expects 7.
        assertEquals(app.getResources().getDimensionPixelSize(R.dimen.wts_attraction_general_info_column_spacing) / 2,
                ((ViewGroup.MarginLayoutParams) firstRow.getChildAt(0).getLayoutParams()).rightMargin);
    }

    /** An event's dates, tapped on a device with no calendar app, leave the screen as it is. */
    @Test
    public void tappingTheDatesWithNoCalendarAppKeepsTheScreen() {
        AttractionDetailActivity activity = open(stored(app, "event", "old-town-lantern-festival")).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wts_view_dates).getVisibility());

        // With checkActivities(true), starting an activity that nothing resolves throws
        // ActivityNotFoundException, as on a device with no calendar app; the test passes only if
        // the screen handles that.
        shadowOf(app).checkActivities(true);
        click(activity.findViewById(R.id.wts_text_view_date_range));
        // A null result means no activity was recorded as started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aFreeListingHidesThePaidSections() {
        AttractionDetailActivity activity = open(stored(app, "attraction", "glasgow-science-centre")).get();

        assertEquals("Glasgow Science Centre", text(activity.findViewById(R.id.wts_text_view_title)));
        // Dates and the image pager count as paid sections here too; only the bookmark and address
        // sections stay.
        for (int id : new int[]{R.id.wts_view_dates, R.id.wts_view_book_online, R.id.wts_view_special_offer,
                R.id.wts_view_visitor_rating, R.id.wts_view_general_info, R.id.wts_view_website, R.id.wts_detail_image_pager}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wts_view_bookmark).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wts_view_address).getVisibility());
    }

    @Test
    public void aSavedBookmarkIsListedOpensItsDetailAndRemovingItEmptiesTheList() {
        AttractionDetailActivity detail = open(stored(app, "attraction", "edinburgh-castle")).get();
        click(detail.findViewById(R.id.wts_view_save_as_bookmark));
        // The toast text is how the test knows that the save happened.
        assertEquals(app.getString(R.string.wts_bookmark_saved_message), ShadowToast.getTextOfLatestToast());

        // setup() runs the activity through create, start and resume.
        ActivityController<BookmarksActivity> bookmarks = Robolectric.buildActivity(BookmarksActivity.class).setup();
        ListView list = (ListView) bookmarks.get().findViewById(R.id.wts_list_bookmarks);
        assertEquals(1, list.getAdapter().getCount());
        // populateItems creates the list's row views, so getChildAt(0) returns a row.
        shadowOf(list).populateItems();
        assertEquals("Edinburgh Castle", text(list.getChildAt(0)));

        shadowOf(list).performItemClick(0);
        Intent opened = shadowOf(bookmarks.get()).getNextStartedActivity();
        // The bookmark's intent opens a second, separate detail activity.
        AttractionDetailActivity again = Robolectric.buildActivity(AttractionDetailActivity.class, opened).setup().get();
        assertEquals("Edinburgh Castle", text(again.findViewById(R.id.wts_text_view_title)));
        // The remove label shows because this item is now bookmarked.
        assertEquals(View.VISIBLE, again.findViewById(R.id.wts_text_view_remove_bookmark).getVisibility());

        // The same view now removes the bookmark.
        click(again.findViewById(R.id.wts_view_save_as_bookmark));
        // Pausing and resuming makes the bookmarks screen read the store again; the same list view
        // is then checked for zero rows and for the empty message.
        bookmarks.pause().resume();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, bookmarks.get().findViewById(R.id.wts_text_view_bookmarks_empty).getVisibility());
    }

    /** Downloads a detail through the app's server client and stores it, as the item lists do. */
    static Detail stored(Context context, String entitySlug, String slug) {
        // Holds the result out of the callback, since an anonymous class can only capture
        // effectively final locals.
        final AtomicReference<Detail> result = new AtomicReference<>();
        EntityFactory.findEntityBySlug(entitySlug).downloadItemDetails(ServerFactory.createServer(context), slug, new Callback<Detail>() {
            @Override public void success(Detail detail, Response response) {
                // Saving comes before set, so once awaitMain sees a result the detail is already
                // stored.
                detail.save();
                result.set(detail);
            }

            @Override public void failure(RetrofitError error) {
                // Rethrowing turns a failed download into an error rather than the ten-second
                // timeout of awaitMain.
                throw error;
            }
        });
        awaitMain(() -> result.get() != null);
        return result.get();
    }

    /** Opens the detail screen and waits until its refresh from the server has finished. */
    private ActivityController<AttractionDetailActivity> open(Detail detail) {
        ActivityController<AttractionDetailActivity> controller =
                Robolectric.buildActivity(AttractionDetailActivity.class, AttractionDetailActivity.createIntent(app, detail)).setup();
        // The progress view must reach GONE once the refresh ends; otherwise open times out.
        View progress = controller.get().findViewById(R.id.wts_detail_progress);
        awaitMain(() -> progress.getVisibility() == View.GONE);
        return controller;
    }

    /** Runs the main looper until the condition holds (the server answers on its own threads). */
    static void awaitMain(java.util.function.BooleanSupplier condition) {
        // The deadline is ten seconds of wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // The condition is tested first, so one that already holds returns at once without a
            // round.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor moves the main looper's clock on by 50 ms and runs posted and delayed tasks;
            // the sleep then gives the server threads real time. Each round sleeps at least 20 ms,
            // so at most about 500 rounds fit before the deadline.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The method declares no checked exception, so an interruption fails the test as
                // an AssertionError.
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks, then lets ButterKnife's click debouncing enable clicks again. */
    private static void click(View view) {
        view.performClick();
        // Without this idle, a second click later in the same test would be swallowed by the
        // debouncing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All the texts under a view, joined by spaces. */
    private static String text(View view) {
        if (view instanceof TextView) {
            // A TextView is a leaf, and its text is returned untrimmed.
            return ((TextView) view).getText().toString();
        }
        StringBuilder builder = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The separator goes before every child but the first, even after an empty one:
                // children "A", "" and "B" give "A  B" with two spaces.
                builder.append(builder.length() == 0 ? "" : " ").append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        // trim only strips the ends; for example, children "A" and "" give "A ", which becomes
        // "A".
        return builder.toString().trim();
    }
}
