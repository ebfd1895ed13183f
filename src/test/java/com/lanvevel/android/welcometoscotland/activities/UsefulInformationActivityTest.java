package com.lanvevel.android.welcometoscotland.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.models.contacts.Contact;
import com.lanvevel.android.welcometoscotland.models.contacts.ContactGroup;
import com.lanvevel.android.welcometoscotland.models.contacts.resolvers.CarHireResolver;
import com.lanvevel.android.welcometoscotland.models.contacts.resolvers.EmergencyNumbersResolver;
import com.lanvevel.android.welcometoscotland.models.contacts.resolvers.TravelInfoResolver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UsefulInformationActivityTest {

    private Application app;

    @Before
    public void syncedToday() {
        app = RuntimeEnvironment.getApplication();
        LocationProvider provider = new LocationProvider(app);
        provider.sharedPreferences.edit().putLong(provider.getPrefKey(R.string.wts_prefs_db_sync_timestamp_key), System.currentTimeMillis()).commit();
    }

    /** Taps the option row and returns the screen it starts. */
    private Intent select(int row) {
        UsefulInformationActivity activity = Robolectric.buildActivity(UsefulInformationActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.wts_list_view_useful_info);
        assertEquals(6, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return shadowOf(app).getNextStartedActivity();
    }

    private static List<String> texts(ViewGroup group, List<String> into) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE && child.getId() == R.id.wts_text_view_title) {
                into.add(((TextView) child).getText().toString());
            } else if (child instanceof ViewGroup) {
                texts((ViewGroup) child, into);
            }
        }
        return into;
    }

    @Test
    public void contactGroupScreensShowTheirResolversGroupsAndContacts() {
        int[] rows = {2, 4};
        ContactGroupResolverList[] resolvers = {
                () -> new EmergencyNumbersResolver(app).getContactGroups(),
                () -> new TravelInfoResolver(app).getContactGroups()};
        for (int i = 0; i < rows.length; i++) {
            Intent intent = select(rows[i]);
            assertEquals(ContactGroupActivity.class.getName(), intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(ContactGroupActivity.class, intent).setup().get();

            List<String> expected = new ArrayList<>();
            for (ContactGroup group : resolvers[i].get()) {
                expected.add(group.getGroupName());
                for (Contact contact : group.getContacts()) {
                    expected.add(contact.getContactName());
                }
            }
            assertTrue(expected.size() > 4);
            assertEquals(expected, texts((ViewGroup) screen.findViewById(R.id.wts_container_contact_groups), new ArrayList<String>()));
        }
    }

    private interface ContactGroupResolverList {
        List<ContactGroup> get();
    }

    @Test
    public void carHireListsItsContactsAndATapDialsTheNumber() {
        Intent intent = select(3);
        assertEquals(ContactActivity.class.getName(), intent.getComponent().getClassName());
        ContactActivity screen = Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.wts_list_view_contacts);

        List<Contact> contacts = new CarHireResolver(app).getContacts();
        assertEquals(contacts.size(), list.getAdapter().getCount());
        for (int i = 0; i < contacts.size(); i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            assertEquals(contacts.get(i).getContactName(), row.getText().toString());
        }

        list.performItemClick(null, 0, 0);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + contacts.get(0).getPhoneNumbers().get(0).getNumber(), dial.getData().toString());
    }

    @Test
    public void tappingAContactWithSeveralNumbersAsksWhichToCall() {
        Activity screen = Robolectric.buildActivity(ContactGroupActivity.class, select(4)).setup().get();
        for (ContactGroup group : new TravelInfoResolver(app).getContactGroups()) {
            for (Contact contact : group.getContacts()) {
                if (contact.getPhoneNumbers().size() > 1) {
                    ArrayList<View> rows = new ArrayList<>();
                    screen.getWindow().getDecorView().findViewsWithText(rows, contact.getContactName(), View.FIND_VIEWS_WITH_TEXT);
                    rows.get(0).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    assertTrue(ShadowDialog.getLatestDialog().isShowing());
                    assertEquals(null, shadowOf(screen).getNextStartedActivity());
                    return;
                }
            }
        }
        throw new AssertionError("no contact with several numbers");
    }

    @Test
    public void trafficOpensItsPageWeatherItsScreenAndTheMenuLocationSearch() {
        assertEquals("http://m.trafficscotland.org", select(0).getData().toString());
        assertEquals(WeatherActivity.class.getName(), select(1).getComponent().getClassName());

        UsefulInformationActivity activity = Robolectric.buildActivity(UsefulInformationActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.wts_menu_item_location);
        assertEquals(SearchLocationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
