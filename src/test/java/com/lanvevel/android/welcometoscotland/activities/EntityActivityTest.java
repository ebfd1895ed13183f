/*
 * Robolectric tests that drive the entity list screen against the API stub server, with Edinburgh
 * saved as the user's location. Each test starts the screen through `start` or an intent factory,
 * then polls the main looper with `ListScreens.waitFor` until the adapter holds the expected rows,
 * because server replies arrive on other threads. Before reading a row's views,
 * `ListScreens.layout` lays the list out so view holders exist. The tests cover sorting, paging,
 * filtering through `FilterActivity`, unit settings and offline reads from the Realm store,
 * checking adapter items and bound row views.
 */
package com.lanvevel.android.welcometoscotland.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.adapters.recycler.AttractionListAdapter;
import com.lanvevel.android.welcometoscotland.data.Attraction;
import com.lanvevel.android.welcometoscotland.enums.EntityType;
import com.lanvevel.android.welcometoscotland.enums.Sort;
import com.lanvevel.android.welcometoscotland.enums.Units;
import com.lanvevel.android.welcometoscotland.factory.EntityFactory;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmDetail;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class EntityActivityTest {

    /**
     * Runs before `setUp`: for each test, it starts a fresh stub server, points the endpoint and
     * image properties at it, and records a sync time of now.
     */
    @Rule
    public final ListScreens.Api api = new ListScreens.Api();

    @Before
    public void setUp() {
        // Distances in every test are measured from these coordinates. The call also re-enables
        // ButterKnife clicks, which a click at the end of an earlier test may have left disabled.
        ListScreens.prepare("Edinburgh", 55.95, -3.19);
    }

    /**
     * Attractions sorted by distance from Edinburgh: the nearest first (opening its detail), the next
     * page on scrolling down; opening the sort panel keeps the rows loaded.
     */
    @Test
    public void listSortedByDistanceShowsTheNearestFirstAndLoadsTheNextPage() throws Exception {
        EntityActivity activity = start(EntityType.ATTRACTION);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.wts_fragment_attraction_list_recycler);
        AttractionListAdapter adapter = (AttractionListAdapter) list.getAdapter();
        // The wait needs ten items and a non-null last entry; the tests treat a null entry as a
        // row that is not loaded yet.
        ListScreens.waitFor(() -> adapter.items.size() == 10 && adapter.items.get(9) != null);
        // `findViewHolderForAdapterPosition` returns null for unbound positions, so the list is
        // laid out on a 480×4000 area first.
        ListScreens.layout(list);
        assertEquals("National Museum of Scotland", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.wts_list_item_attraction_name)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records the started intent rather than launching the activity, so the test
        // checks only the target class.
        assertEquals(AttractionDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Scrolling 10000 px goes past the last row, which asks for the next page; the server then
        // adds two rows, giving twelve in all.
        list.scrollBy(0, 10000);
        ListScreens.waitFor(() -> adapter.items.size() == 12 && adapter.items.get(11) != null);
        assertEquals("Inverness Museum and Art Gallery", adapter.items.get(11).getTitle());

        activity.findViewById(R.id.wts_button_sort).performClick();
        // Opening the sort panel must leave the twelve loaded rows in place, not reload the first
        // page.
        assertEquals(12, adapter.items.size());
    }

    /** A sort chosen while the next page is still loading lists that sort's first page alone. */
    @Test
    public void sortChosenWhileTheNextPageLoadsListsOnlyThatSort() throws Exception {
        EntityActivity activity = start(EntityType.ATTRACTION);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.wts_fragment_attraction_list_recycler);
        AttractionListAdapter adapter = (AttractionListAdapter) list.getAdapter();
        ListScreens.waitFor(() -> adapter.items.size() == 10 && adapter.items.get(9) != null);
        ListScreens.layout(list);
        // Scrolls to the end so the next-page request is in flight when the sort is chosen below.
        list.scrollBy(0, 10000);

        activity.findViewById(R.id.wts_button_sort).performClick();
        // The sort-button click disabled ButterKnife's debouncing listener until a post runs, so
        // without this reset the option click would be ignored.
        ListScreens.enableClicks();
        ListView options = (ListView) activity.findViewById(R.id.wts_list_view_sort_options);
        assertEquals(activity.getString(R.string.wts_label_name), options.getAdapter().getItem(0));
        // Builds row 0 fresh from the adapter instead of a laid-out child and clicks its check
        // box, choosing the name sort asserted just above.
        options.getAdapter().getView(0, null, options).findViewById(R.id.wts_check_box_option_selected).performClick();
        ListScreens.waitFor(() -> adapter.items.size() >= 10 && !adapter.items.contains(null));
        // Gives the reply for the earlier page time to arrive and be handled. A stale page
        // appended after the new sort would then show up as more than ten titles or a broken
        // order.
        Thread.sleep(500);
        ListScreens.waitFor(() -> true);
        List<String> titles = new ArrayList<>();
        for (Attraction item : adapter.items) {
            titles.add(item.getTitle());
        }
        List<String> byName = new ArrayList<>(titles);
        // A null comparator sorts by String's natural order, which is case-sensitive: "Zoo" comes
        // before "abbey" because upper-case letters have lower codes.
        byName.sort(null);
        assertEquals(10, titles.size());
        assertEquals(byName, titles);
    }

    /** A category and a rating chosen in the filter screen narrow the accommodation list. */
    @Test
    public void filterChosenInFilterActivityNarrowsTheList() throws Exception {
        EntityActivity activity = start(EntityType.ACCOMMODATION);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.wts_fragment_attraction_list_recycler);
        AttractionListAdapter adapter = (AttractionListAdapter) list.getAdapter();
        // The stub server lists four accommodation items for the unfiltered list.
        ListScreens.waitFor(() -> adapter.items.size() == 4 && adapter.items.get(3) != null);

        activity.findViewById(R.id.wts_button_filter).performClick();
        Intent filterIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The screen is built from the exact intent the list sent, so the filter requirements it
        // carries are the ones under test.
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, filterIntent).setup().get();
        Spinner categories = (Spinner) filter.findViewById(R.id.wts_spinner_category);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < categories.getCount(); i++) {
            names.add(categories.getItemAtPosition(i).toString());
        }
        assertEquals("Any", names.get(0));
        categories.setSelection(names.indexOf("Hostels"));
        // `setSelection` delivers the spinner's selection callback through the main looper, so
        // idling lets the filter screen record "Hostels" before accept.
        ListScreens.waitFor(() -> true);
        filter.findViewById(R.id.wts_image_view_accept).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());

        // Hands the filter's result intent back to the list as the reply to its original request.
        // The list then reloads and should match only one hostel.
        shadowOf(activity).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        ListScreens.waitFor(() -> adapter.items.size() == 1 && adapter.items.get(0) != null);
        assertEquals("Riverside Hostel", adapter.items.get(0).getTitle());
    }

    /** The filter screen opened without a current filter starts from the first category. */
    @Test
    public void filterScreenWithoutACurrentFilterStartsFromTheFirstCategory() {
        Entity accommodation = EntityFactory.createEntity(EntityType.ACCOMMODATION);
        Realm realm = Realm.getDefaultInstance();
        // The last argument is the current filter; passing null is the case under test.
        Intent intent = FilterActivity.createIntent(RuntimeEnvironment.getApplication(),
                accommodation.buildFilterRequirements(realm, RuntimeEnvironment.getApplication().getResources()), null);
        // `buildFilterRequirements` reads from the Realm, so the realm is closed only after the
        // intent is built.
        realm.close();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        assertEquals("Any", ((Spinner) filter.findViewById(R.id.wts_spinner_category)).getSelectedItem().toString());
    }

    /** In landscape the sort options scroll; the option tapped on a row reused for it is the sort applied. */
    @Test
    @Config(qualifiers = "land")
    public void sortOptionTappedAfterScrollingIsTheSortApplied() throws Exception {
        EntityActivity activity = start(EntityType.ATTRACTION);
        activity.findViewById(R.id.wts_button_sort).performClick();
        ListScreens.waitFor(() -> true);
        ListView options = (ListView) activity.findViewById(R.id.wts_list_view_sort_options);
        // Scrolls past the end so the last visible child is the final option, Rating. That child
        // is a reused row now bound to a different option.
        options.scrollListBy(1000);
        ListScreens.waitFor(() -> true);
        View last = options.getChildAt(options.getChildCount() - 1);
        assertEquals(activity.getString(R.string.wts_label_rating),
                ((TextView) last.findViewById(R.id.wts_text_view_option_name)).getText().toString());
        last.findViewById(R.id.wts_check_box_option_selected).performClick();
        // The check is on the activity's list state rather than on the row, so a reused row that
        // still applied its old option would fail here.
        assertEquals(Sort.RATING, activity.getListState().sort);
    }

    /** Metric units chosen in settings (the default shows miles): the list shows distances in km. */
    @Test
    public void unitsChosenInSettingsChangeTheDistancesInTheList() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((Spinner) settings.findViewById(R.id.wts_spinner_measurement_units)).setSelection(Units.METRIC.ordinal());
        // Runs the selection callback so the metric choice is saved before the list screen starts
        // and formats distances.
        shadowOf(Looper.getMainLooper()).idle();

        EntityActivity activity = start(EntityType.ATTRACTION);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.wts_fragment_attraction_list_recycler);
        AttractionListAdapter adapter = (AttractionListAdapter) list.getAdapter();
        ListScreens.waitFor(() -> adapter.items.size() == 10 && adapter.items.get(9) != null);
        ListScreens.layout(list);
        String distance = ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.wts_list_item_attraction_distance)).getText().toString();
        // The distance text is the failure message, so a miles value shows up in the report.
        assertTrue(distance, distance.endsWith(" " + settings.getString(R.string.wts_units_distance_metric)));
    }

    /** Offline with nothing stored for a category, "view all" shows its no-results row: the page asked past it is empty. */
    @Test
    public void offlineCategoryWithNothingStoredShowsTheNoResultsRow() throws Exception {
        // With the store empty and the device offline, no source has any item for this category.
        ListScreens.deleteStoredDetails();
        ListScreens.offline();
        // "accommodation_5" is the category slug that the "view all" intent opens.
        Intent intent = EntityActivity.newCategoryIntent(RuntimeEnvironment.getApplication(), EntityFactory.createEntity(EntityType.ACCOMMODATION), "accommodation_5");
        EntityActivity activity = Robolectric.buildActivity(EntityActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.wts_fragment_attraction_list_recycler);
        ListScreens.layout(list);
        list.scrollBy(0, 10000);
        ListScreens.waitFor(() -> true);
        // Laid out again after the empty page has been handled, so position 0 is bound to the
        // no-results row, which is itself a TextView.
        ListScreens.layout(list);
        assertEquals(activity.getString(R.string.wts_search_no_results),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    }

    /** Offline, the stored events are listed once each, page after page. */
    @Test
    public void offlineEntityListShowsEachStoredItemOnce() throws Exception {
        ListScreens.offline();
        EntityActivity activity = start(EntityType.EVENTS);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.wts_fragment_attraction_list_recycler);
        AttractionListAdapter adapter = (AttractionListAdapter) list.getAdapter();
        // At least two rows, because more may still be on their way.
        ListScreens.waitFor(() -> adapter.items.size() >= 2);
        ListScreens.layout(list);
        // Asks for the pages after the stored ones; any repeat of a stored event would make the
        // list below longer than two.
        list.scrollBy(0, 10000);
        ListScreens.waitFor(() -> true);
        List<String> titles = new ArrayList<>();
        for (Attraction item : adapter.items) {
            titles.add(item.getTitle());
        }
        assertEquals(Arrays.asList("Old Town Lantern Festival", "Clyde Winter Concert"), titles);
    }

    /** Offline, a stored quality rating with spaces around it shows as that many stars. */
    @Test
    public void offlineListShowsAStoredRatingWrittenWithSpaces() throws Exception {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            // `findFirst` returns null if no row has this key, so the test relies on the stored
            // row for "accommodation_201" existing.
            realm.where(RealmDetail.class).equalTo("key", "accommodation_201").findFirst().setOptionQualityRating(" 4 ");
            realm.commitTransaction();
        }
        ListScreens.offline();
        EntityActivity activity = start(EntityType.ACCOMMODATION);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.wts_fragment_attraction_list_recycler);
        AttractionListAdapter adapter = (AttractionListAdapter) list.getAdapter();
        ListScreens.waitFor(() -> !adapter.items.isEmpty() && adapter.items.get(0) != null);
        ListScreens.layout(list);
        int row = 0;
        // Searches for the hotel's row because the offline order is not fixed; if the title is
        // missing, `get` goes past the end and throws.
        while (!"Castle View Hotel".equals(adapter.items.get(row).getTitle())) {
            row++;
        }
        // Each star is a child view, so " 4 " must be read as the number 4 and drawn as four
        // children.
        assertEquals(4, ((ViewGroup) list.findViewHolderForAdapterPosition(row).itemView
                .findViewById(R.id.wts_list_item_attraction_view_rating)).getChildCount());
    }

    /**
     * `setup` takes the activity through create, start and resume, so the list's first load has
     * already been requested on return.
     */
    private static EntityActivity start(EntityType type) {
        Intent intent = EntityActivity.newIntent(RuntimeEnvironment.getApplication(), EntityFactory.createEntity(type));
        return Robolectric.buildActivity(EntityActivity.class, intent).setup().get();
    }
}
