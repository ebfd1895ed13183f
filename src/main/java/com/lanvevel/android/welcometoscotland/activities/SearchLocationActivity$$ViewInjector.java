/*
 * Binds the location search screen's views with ButterKnife. inject looks up the location header
 * row and the search view in source and stores them on the target. It also sends clicks on the
 * header to useDeviceLocationClicked, and reset clears both fields. findRequiredView fails when an
 * id is missing from the layout, and the quoted text names the field or method in that failure.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class SearchLocationActivity$$ViewInjector<T extends com.lanvevel.android.welcometoscotland.activities.SearchLocationActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wts_row_location_header, "field 'locationRowView' and method 'useDeviceLocationClicked'");
        target.locationRowView = view;
        // DebouncingOnClickListener delivers the click through doClick, which is where the
        // target's handler is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.useDeviceLocationClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.wts_view_search_location, "field 'searchView'");
        target.searchView = finder.castView(view, R.id.wts_view_search_location, "field 'searchView'");
    }

    @Override public void reset(T target) {
        target.locationRowView = null;
        target.searchView = null;
    }
}
