/*
 * Follows special offers along three paths. The first goes from the main menu to the categories
 * list and then to an offer's detail, which shows the instance code and links to its venue. The
 * second goes from an attraction detail's offers row to the offer list and then to a detail. The
 * third opens the menu offline and gets only a toast. Each screen is built from the intent the
 * previous one started, so the screens chain as they would on a device. Views are found by their
 * visible text, click() idles after tapping, and await() polls through
 * AttractionDetailActivityTest.awaitMain.
 */
package com.lanvevel.android.welcometoscotland.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.geoguides.scotland.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Special offers: from the main menu by entity, from a detail's offer row, and their detail with
 * the code of the offer instance.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialOffersTest {

    @Rule
    public final ListScreens.Api api = new ListScreens.Api();
    /**
     * JUnit makes a new instance per test, so this initializer runs for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void offersOfAnEntityLoadIntoTheListAndOpenTheirDetailWithTheInstanceCode() {
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // The menu entry is found by its localized label, not by its id.
        click(find(menu, app.getString(R.string.wts_main_menu_special_offers)));
        Activity categories = Robolectric.buildActivity(CategoriesActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();

        // The offer row appears only after loading, so the test waits for it before clicking.
        await(() -> find(categories, "10% off castle entry") != null);
        click(find(categories, "10% off castle entry"));
        Activity offer = Robolectric.buildActivity(SpecialOfferDetailActivity.class, shadowOf(categories).getNextStartedActivity()).setup().get();

        TextView code = (TextView) offer.findViewById(R.id.wts_special_offer_detail_text_code);
        // The code view becomes visible only once the code is loaded, so the test waits for that
        // before reading it.
        await(() -> code.getVisibility() == View.VISIBLE);
        // The stub numbers the instances it hands out after the offer's code.
        assertEquals("CASTLE10-0001", code.getText().toString());
        assertEquals("10% off castle entry", text(offer, R.id.wts_special_offer_detail_text_name));
        // The expected venue title is the wts_venue_label string formatted with the venue's name.
        assertEquals(app.getString(R.string.wts_venue_label, "Edinburgh Castle"), text(offer, R.id.wts_venue_title));

        click(offer.findViewById(R.id.wts_special_offer_detail_layout_venue_information));
        Intent venue = shadowOf(offer).getNextStartedActivity();
        assertEquals(AttractionDetailActivity.class.getName(), venue.getComponent().getClassName());
    }

    @Test
    public void aDetailsOfferRowListsItsOffersAndOpensOne() {
        // The detail opens on whatever AttractionDetailActivityTest.stored returns for these
        // arguments.
        Activity detail = Robolectric.buildActivity(AttractionDetailActivity.class, AttractionDetailActivity.createIntent(app,
                AttractionDetailActivityTest.stored(app, "attraction", "edinburgh-castle"))).setup().get();
        click(detail.findViewById(R.id.wts_view_special_offers));
        Activity list = Robolectric.buildActivity(SpecialOfferListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();

        // Offer rows show their venue's name.
        click(find(list, "Edinburgh Castle"));
        Intent offer = shadowOf(list).getNextStartedActivity();
        // Tapping an offer row in the list starts the offer detail screen.
        assertEquals(SpecialOfferDetailActivity.class.getName(), offer.getComponent().getClassName());
    }

    @Test
    public void offlineWithNoStoredOffersTheMenuEntryShowsTheToastAndOpensNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With no active network, the offers list cannot be reached from the menu.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        click(find(menu, app.getString(R.string.wts_main_menu_special_offers)));

        assertEquals(app.getString(R.string.wts_toast_no_offers), ShadowToast.getTextOfLatestToast());
        // The toast is the only result, and no screen is started.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    /** The clickable view that shows the text, searched through the whole screen. */
    private static View find(Activity activity, String text) {
        // The search starts at the decor view, so it covers the whole window.
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Searches depth-first, visiting children in index order, and the first exact text match wins.
     * Returns the matching TextView if it is clickable, or otherwise its nearest clickable
     * ancestor. Returns null when no view matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // The climb stops at the first parent that is not a View. If no ancestor is clickable,
            // the topmost View ancestor is returned.
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks, then lets the main looper run what the click posted. */
    private static void click(View view) {
        // A missing view fails here as an assertion rather than as a NullPointerException inside
        // performClick.
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) {
        // The extra assertion fails the test if the condition is still false when awaitMain
        // returns.
        AttractionDetailActivityTest.awaitMain(condition);
        assertTrue(condition.getAsBoolean());
    }
}
