/*
 * Backs a fragment pager with a fixed list of tabs, each pairing an already built fragment with
 * its title. Positions index straight into that list, so its size is the page count.
 */
package com.lanvevel.android.welcometoscotland.adapters.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class TabPagerAdapter extends FragmentPagerAdapter {

    public static final class Tab {

        public final Fragment fragment;

        /**
         * Package-private; only read here through getPageTitle(int).
         */
        final String title;

        public Tab(Fragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }

    }

    private List<Tab> tabs;

    public TabPagerAdapter(FragmentManager fm, List<Tab> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public final Fragment getItem(int position) {
        // The pager calls getItem only when it has no fragment for that position yet, and this
        // hands back the instance stored in the tab.
        return tabs.get(position).fragment;
    }

    @Override
    public final int getCount() {
        return tabs.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }

}
