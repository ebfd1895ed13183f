/*
 * Checks the useful information list by row index. Rows open the traffic page, weather, contact
 * group screens and the car hire contact list, and the menu opens location search. setUp records a
 * last sync time of now before each test. Expected titles, group names and contact names come from
 * EmergencyNumbersResolver, TravelInfoResolver and CarHireResolver built on the application, so
 * the checks follow whatever those resolvers return. The helper select builds a fresh list screen
 * for each tap, and shown() requires each expected text to be on screen with a laid-out width.
 */
package com.lanvevel.android.welcometoscotland.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.models.contacts.Contact;
import com.lanvevel.android.welcometoscotland.models.contacts.ContactGroup;
import com.lanvevel.android.welcometoscotland.models.contacts.resolvers.CarHireResolver;
import com.lanvevel.android.welcometoscotland.models.contacts.resolvers.EmergencyNumbersResolver;
import com.lanvevel.android.welcometoscotland.models.contacts.resolvers.TravelInfoResolver;
import com.lanvevel.android.welcometoscotland.models.contacts.resolvers.interfaces.ContactGroupResolver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UsefulInformationActivityTest {

    private Application app;

    @Before
    public void syncedToday() {
        app = RuntimeEnvironment.getApplication();
        // The last sync time is recorded as now before any screen is built.
        ListScreens.lastSync(System.currentTimeMillis());
    }

    /** Taps the option row and returns what it starts. */
    private Intent select(int row) {
        // Each call builds a new list activity. The row's view comes from the adapter with the
        // list as parent, and the row index is passed as both position and id. The started intent
        // is read from the application's queue.
        ListView list = (ListView) Robolectric.buildActivity(UsefulInformationActivity.class).setup().get().findViewById(R.id.wts_list_view_useful_info);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return shadowOf(app).getNextStartedActivity();
    }

    private static View shown(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches case-insensitive substrings. Only the first match is
        // checked and returned, and it must have a width above zero. The text is used as the
        // failure message.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(text, !found.isEmpty() && found.get(0).getWidth() > 0);
        return found.get(0);
    }

    @Test
    public void emergencyNumbersAndTravelInfoShowTheirResolversGroups() {
        ContactGroupResolver[] resolvers = {new EmergencyNumbersResolver(app), new TravelInfoResolver(app)};
        // Rows 2 and 4 pair, in order, with the emergency and travel info resolvers above.
        int[] rows = {2, 4};
        for (int i = 0; i < 2; i++) {
            Intent intent = select(rows[i]);
            assertEquals(ContactGroupActivity.class.getName(), intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(ContactGroupActivity.class, intent).setup().get();
            // The cast gives access to the support action bar, whose title must equal the
            // resolver's title.
            assertEquals(resolvers[i].getTitle(), ((android.support.v7.app.AppCompatActivity) screen).getSupportActionBar().getTitle());
            for (ContactGroup group : resolvers[i].getContactGroups()) {
                shown(screen, group.getGroupName());
                for (Contact contact : group.getContacts()) {
                    shown(screen, contact.getContactName());
                }
            }
        }
    }

    @Test
    public void carHireListsItsContactsAndATapDialsTheNumber() {
        Intent intent = select(3);
        assertEquals(ContactActivity.class.getName(), intent.getComponent().getClassName());
        ContactActivity screen = Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.wts_list_view_contacts);
        java.util.List<Contact> contacts = new CarHireResolver(app).getContacts();
        // The list holds one row per car hire contact, and each row view is a single TextView
        // showing the contact's name.
        assertEquals(contacts.size(), list.getAdapter().getCount());
        for (int i = 0; i < contacts.size(); i++) {
            assertEquals(contacts.get(i).getContactName(), ((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }

        // Tapping position 0 with no view dials the first contact's first number through
        // ACTION_DIAL with a tel: URI.
        list.performItemClick(null, 0, 0);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + contacts.get(0).getPhoneNumbers().get(0).getNumber(), dial.getData().toString());
    }

    @Test
    public void tappingAContactWithSeveralNumbersAsksWhichToCall() {
        Activity screen = Robolectric.buildActivity(ContactGroupActivity.class, select(4)).setup().get();
        // The Ferries entry on the travel info screen (row 4) opens a choice dialog and starts
        // nothing.
        shown(screen, "Ferries").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void trafficOpensItsPageWeatherItsScreenAndTheMenuLocationSearch() {
        // Row 0's intent carries the traffic page address, and row 1 starts WeatherActivity.
        assertEquals("http://m.trafficscotland.org", select(0).getData().toString());
        assertEquals(WeatherActivity.class.getName(), select(1).getComponent().getClassName());

        UsefulInformationActivity activity = Robolectric.buildActivity(UsefulInformationActivity.class).setup().get();
        // The location menu item starts SearchLocationActivity.
        shadowOf(activity).clickMenuItem(R.id.wts_menu_item_location);
        assertEquals(SearchLocationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
