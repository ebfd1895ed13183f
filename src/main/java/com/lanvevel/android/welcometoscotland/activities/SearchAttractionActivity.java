/*
 * Hosts the attraction search screen, whose work is done by three custom views bound from its
 * layout. onCreate sets the layout and reports the screen to tracking once per creation. onResume
 * sets up each view again every time the activity comes to the front, and gives the previous
 * searches view the activity's realm.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.os.Bundle;

import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.WelcomeToScotland;
import com.lanvevel.android.welcometoscotland.views.LocationHeaderView;
import com.lanvevel.android.welcometoscotland.views.LocationOptions;
import com.lanvevel.android.welcometoscotland.views.PreviousSearchesView;

/**
 * Activity used for performing attraction search
 */
public class SearchAttractionActivity extends BaseDownloadActivity {
    @InjectView(R.id.wts_view_location_header)
    protected LocationHeaderView locationHeaderView;

    @InjectView(R.id.wts_view_location_options)
    protected LocationOptions locationOptionsView;

    @InjectView(R.id.wts_view_previous_searches)
    protected PreviousSearchesView previousSearchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wts_activity_search_attractions);

        WelcomeToScotland.getInstance().trackScreen(getString(R.string.wts_search_screen));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // These calls need the bound views. Because they sit in onResume, setup repeats whenever
        // the user returns to this screen, not only on first launch.
        locationHeaderView.setupSearch();
        locationOptionsView.setVisibilityForComponents(true);
        previousSearchView.setup(realm);
    }
}
