/*
 * Tests the main menu: the order of its eight entries, the swap to the four "Things to do" entries
 * and back, and the screens that entries and buttons open. `texts` lays the list out and reads
 * every bound row, and the main looper is idled after each click that changes the menu, so the
 * swapped adapter is in place before rows are read.
 */
package com.lanvevel.android.welcometoscotland.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.geoguides.scotland.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    /** Main menu entries in order; "Things to do" swaps in its four entries, back restores them; entries, search and settings open their screens. */
    @Test
    public void showsTheMenuAndSwapsTheThingsToDoSubmenuInAndBack() throws Exception {
        // Sets a saved location and a sync time of now, and re-enables ButterKnife clicks.
        ListScreens.prepare("Edinburgh", 55.95, -3.19);
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.wts_main_menu_list);
        List<String> top = Arrays.asList("What's nearby", "Special offers", "Accommodation", "Things to do",
                "Eating out", "Events", "Bookmarks", "Useful information");
        assertEquals(top, texts(list));

        // Position 3 is "Things to do".
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Attraction", "Activities", "Entertainment", "Shopping"), texts(list));

        // In the submenu, position 3 is now "Shopping", which opens the entity list with slug
        // "shopping".
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent shopping = shadowOf(activity).getNextStartedActivity();
        assertEquals(EntityActivity.class.getName(), shopping.getComponent().getClassName());
        assertEquals("shopping", shopping.getStringExtra("entity_slug"));

        // Back inside the submenu must restore the top menu and keep the activity open.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(top, texts(list));
        assertEquals(false, activity.isFinishing());

        // Accommodation opens the categories screen instead of the entity list.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent accommodation = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoriesActivity.class.getName(), accommodation.getComponent().getClassName());
        assertEquals("accommodation", accommodation.getStringExtra("entity_slug"));

        activity.findViewById(R.id.wts_main_menu_button_search).performClick();
        assertEquals(SearchAttractionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Runs the post that re-enables ButterKnife clicks after the search click; without it the
        // settings click would be ignored.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.wts_main_menu_button_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static List<String> texts(RecyclerView list) {
        list.measure(0, 0);
        // A 480×2000 area leaves room for every row, so each adapter position has a bound view
        // holder.
        list.layout(0, 0, 480, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.wts_list_item_main_menu_text)).getText().toString());
        }
        return texts;
    }
}
