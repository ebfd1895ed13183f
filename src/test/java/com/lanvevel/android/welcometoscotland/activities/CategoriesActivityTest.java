/*
 * Drives the categories screen, whose rows each hold a horizontal strip of items, against the stub
 * server from ListScreens.Api. Before each test, ListScreens.prepare sets the place to Edinburgh.
 * Tests wait with ListScreens.waitFor for the asynchronous loads, then lay the RecyclerViews out
 * with ListScreens.layout before reading their view holders. They cover the accommodation rows and
 * their "view all" screen, strips reloaded after a move, opening a strip item, replies that arrive
 * after the screen is closed, and strips bound while rows are scrolled back and forth.
 */
package com.lanvevel.android.welcometoscotland.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.adapters.recycler.AttractionAdapter;
import com.lanvevel.android.welcometoscotland.enums.EntityType;
import com.lanvevel.android.welcometoscotland.factory.EntityFactory;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.models.db.load.DetailLoad;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {

    @Rule
    public final ListScreens.Api api = new ListScreens.Api();

    @Before
    public void setUp() {
        // Edinburgh is the starting place; aFreeListingOnAReusedCellShowsNoDescription later moves
        // it to Glasgow.
        ListScreens.prepare("Edinburgh", 55.95, -3.19);
    }

    /**
     * Accommodation's categories come from the server as rows; on a fresh install "view all" opens
     * that category's items, the category being found among those the database asset ships with.
     */
    @Test
    public void accommodationCategoriesLoadAndViewAllOpensTheCategory() throws Exception {
        Entity accommodation = EntityFactory.createEntity(EntityType.ACCOMMODATION);
        Intent intent = CategoriesActivity.createIntent(RuntimeEnvironment.getApplication(), accommodation);
        CategoriesActivity activity = Robolectric.buildActivity(CategoriesActivity.class, intent).setup().get();
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.wts_collection_view_recycler_view);
        // The row count is awaited rather than read, because the categories arrive from the server
        // after setup.
        ListScreens.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        ListScreens.layout(rows);
        List<String> names = new ArrayList<>();
        // The loop bound matches the four rows awaited above.
        for (int i = 0; i < 4; i++) {
            names.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.wts_list_item_category_text_name)).getText().toString());
        }
        assertEquals(Arrays.asList("Hotels", "Bed and Breakfast", "Guest Houses", "Hostels"), names);

        // Position 3 is Hostels, the last of the four names checked.
        rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.wts_list_item_category_view_all).performClick();
        Intent viewAll = shadowOf(activity).getNextStartedActivity();
        assertEquals(EntityActivity.class.getName(), viewAll.getComponent().getClassName());

        EntityActivity hostels = Robolectric.buildActivity(EntityActivity.class, viewAll).setup().get();
        RecyclerView items = (RecyclerView) hostels.findViewById(R.id.wts_fragment_attraction_list_recycler);
        // Exactly one hostel is expected, and its position must have view type 1 before its name
        // is read.
        ListScreens.waitFor(() -> items.getAdapter().getItemCount() == 1 && items.getAdapter().getItemViewType(0) == 1);
        ListScreens.layout(items);
        assertEquals("Riverside Hostel", ((TextView) items.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.wts_list_item_attraction_name)).getText().toString());
        // The action bar title is the chosen category's name.
        assertEquals("Hostels", hostels.getSupportActionBar().getTitle().toString());
    }

    /**
     * After a move to Glasgow the strips reload nearest first: the free listing that now leads the
     * family strip, on a cell that showed another item, shows no description.
     */
    @Test
    public void aFreeListingOnAReusedCellShowsNoDescription() throws Exception {
        Intent intent = CategoriesActivity.createIntent(RuntimeEnvironment.getApplication(), EntityFactory.createEntity(EntityType.ATTRACTION));
        ActivityController<CategoriesActivity> controller = Robolectric.buildActivity(CategoriesActivity.class, intent).setup();
        RecyclerView rows = (RecyclerView) controller.get().findViewById(R.id.wts_collection_view_recycler_view);
        ListScreens.waitFor(() -> rows.getAdapter().getItemCount() == 5);
        ListScreens.layout(rows);
        RecyclerView strip = (RecyclerView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wts_list_item_category_recycler_view);
        // Before the move, the first strip is expected to lead with this Edinburgh item.
        ListScreens.waitFor(() -> "National Museum of Scotland".equals(title(strip)));
        ListScreens.layout(strip);

        // Only onChanged is overridden, so only a whole-data-set change sets the flag; item-range
        // notifications leave it false.
        AtomicBoolean reloaded = new AtomicBoolean();
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded.set(true);
            }
        });
        ListScreens.prepare("Glasgow", 55.8588, -4.2936);
        // Pausing and resuming with the new place set is what triggers the reload.
        controller.pause().resume();
        // The flag is needed because the count is already 5 before the reload, so the count alone
        // would pass at once.
        ListScreens.waitFor(() -> reloaded.get() && rows.getAdapter().getItemCount() == 5);
        ListScreens.layout(rows);
        RecyclerView family = (RecyclerView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wts_list_item_category_recycler_view);
        ListScreens.waitFor(() -> "Glasgow Science Centre".equals(title(family)));
        ListScreens.layout(family);
        TextView description = (TextView) family.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wts_item_attraction_text_description);
        // A hidden description counts as empty, so the test fails only when a visible view still
        // shows text, such as the previous item's description.
        assertEquals("", description.getVisibility() == View.VISIBLE ? description.getText().toString() : "");
    }

    /** The title of a strip's first item, or null while it loads. */
    private static String title(RecyclerView strip) {
        AttractionAdapter adapter = (AttractionAdapter) strip.getAdapter();
        // A strip counts as still loading while its list is empty or holds null at position 0.
        return adapter.items.isEmpty() || adapter.items.get(0) == null ? null : adapter.items.get(0).getTitle();
    }

    /** With no item stored, a strip's item opens its detail before any "view all": the strip stores what it loads. */
    @Test
    public void stripItemOpensItsDetail() throws Exception {
        // With no details stored, anything the detail screen shows must have been stored by the
        // strip itself.
        ListScreens.deleteStoredDetails();
        Intent intent = CategoriesActivity.createIntent(RuntimeEnvironment.getApplication(), EntityFactory.createEntity(EntityType.ATTRACTION));
        CategoriesActivity activity = Robolectric.buildActivity(CategoriesActivity.class, intent).setup().get();
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.wts_collection_view_recycler_view);
        ListScreens.waitFor(() -> rows.getAdapter().getItemCount() == 5);
        ListScreens.layout(rows);
        // The test uses the second row's strip, position 1.
        RecyclerView strip = (RecyclerView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.wts_list_item_category_recycler_view);
        AttractionAdapter adapter = (AttractionAdapter) strip.getAdapter();
        ListScreens.waitFor(() -> !adapter.items.isEmpty() && adapter.items.get(0) != null);
        assertEquals("Edinburgh Castle", adapter.items.get(0).getTitle());
        // The query runs on the activity's own realm field, and the click waits until the item is
        // found there.
        ListScreens.waitFor(() -> !DetailLoad.forQuery(activity.realm, "Edinburgh Castle").isEmpty());
        ListScreens.layout(strip);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();

        AttractionDetailActivity detail = Robolectric.buildActivity(AttractionDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Edinburgh Castle", ((TextView) detail.findViewById(R.id.wts_text_view_title)).getText().toString());
    }

    /** Rows arriving after the screen is closed are dropped. */
    @Test
    public void rowsArrivingAfterTheScreenIsClosedAreDropped() throws Exception {
        Intent intent = CategoriesActivity.createIntent(RuntimeEnvironment.getApplication(), EntityFactory.createEntity(EntityType.ACCOMMODATION));
        try (ListScreens.HeldReply reply = new ListScreens.HeldReply()) {
            // The whole lifecycle down to destroy runs while the reply is held, and release comes
            // only after, so the rows reach a destroyed screen.
            Robolectric.buildActivity(CategoriesActivity.class, intent).setup().pause().stop().destroy();
            reply.release();
        }
        // There is no assertion: the test passes if delivering the late rows throws nothing.
        Thread.sleep(500);
        ListScreens.waitFor(() -> true);
    }

    /** Rows scrolled down, up and down again before their strips have loaded still fill their strips. */
    @Test
    public void rowsScrolledBackAndForthBeforeLoadingFillTheirStrips() throws Exception {
        Intent intent = CategoriesActivity.createIntent(RuntimeEnvironment.getApplication(), EntityFactory.createEntity(EntityType.ATTRACTION));
        CategoriesActivity activity = Robolectric.buildActivity(CategoriesActivity.class, intent).setup().get();
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.wts_collection_view_recycler_view);
        ListScreens.waitFor(() -> rows.getAdapter().getItemCount() == 5);
        // Laid out in a 480 by 200 box, so only a few rows are attached at a time and scrolling
        // recycles them.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 200);
        // Three passes of eight scrolls of 170 pixels go 1360 pixels down, back up, then down
        // again, so rows are rebound before their strips have loaded.
        for (int step : new int[]{170, -170, 170}) {
            for (int i = 0; i < 8; i++) {
                rows.scrollBy(0, step);
            }
        }
        // Only rows attached after the last scroll are checked, and each of their strips must
        // fill.
        for (int i = 0; i < rows.getChildCount(); i++) {
            AttractionAdapter strip = (AttractionAdapter) ((RecyclerView) rows.getChildAt(i)
                    .findViewById(R.id.wts_list_item_category_recycler_view)).getAdapter();
            ListScreens.waitFor(() -> !strip.items.isEmpty() && strip.items.get(0) != null);
        }
    }
}
