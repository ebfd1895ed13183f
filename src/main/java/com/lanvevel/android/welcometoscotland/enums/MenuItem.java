/*
 * Gives each main-menu entry a title string resource and an icon drawable resource, fixed at
 * declaration and read through the two getters. The first eight constants are the main menu and
 * the last four the things-to-do group; values() returns them in this order.
 */
package com.lanvevel.android.welcometoscotland.enums;

import com.geoguides.scotland.R;

/**
 * Enumeration of main menu items for easy access to their values and resources
 */
public enum MenuItem {
    // Values
    NEARBY(R.string.wts_main_menu_whats_nearby, R.drawable.wts_ic_main_menu_nearby),
    OFFERS(R.string.wts_main_menu_special_offers, R.drawable.wts_ic_main_menu_offers),
    ACCOMMODATION(R.string.wts_main_menu_accommodation, R.drawable.wts_ic_main_menu_accommodation),
    THINGS(R.string.wts_main_menu_things_to_do, R.drawable.wts_ic_main_menu_thingstodo),
    EATING(R.string.wts_main_menu_eating_out, R.drawable.wts_ic_main_menu_eating),
    EVENTS(R.string.wts_main_menu_events, R.drawable.wts_ic_main_menu_events),
    BOOKMARKS(R.string.wts_main_menu_bookmarks, R.drawable.wts_ic_bookmark),
    INFORMATION(R.string.wts_main_menu_useful_information, R.drawable.wts_ic_main_menu_info),

    // Things to do
    ATTRACTIONS(R.string.wts_things_attraction, R.drawable.wts_ic_things_attractions),
    /**
     * The things-to-do titles reuse the same R.string.wts_things_* resources as the matching
     * EntityType constants, so a wording change shows in both.
     */
    ACTIVITIES(R.string.wts_things_activities, R.drawable.wts_ic_things_activities),
    ENTERTAINMENT(R.string.wts_things_entertainment, R.drawable.wts_ic_things_entertainment),
    SHOPPING(R.string.wts_things_shopping, R.drawable.wts_ic_things_shopping);

    // Fields
    private final int titleRes;
    private final int drawableRes;

    /**
     * Both arguments are resource ids, not text.
     */
    MenuItem(int titleRes, int drawableRes) {
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
    }

    // Accessors
    public final int getTitleRes() {
        return titleRes;
    }

    public final int getDrawableRes() {
        return drawableRes;
    }
}
