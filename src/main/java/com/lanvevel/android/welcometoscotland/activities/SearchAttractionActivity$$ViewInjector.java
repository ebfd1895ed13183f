/*
 * Binds three views of the search screen into the matching fields of SearchAttractionActivity: the
 * location header, the location options and the previous searches view. findRequiredView fails
 * with the labelled field name if any id is missing from the layout. reset sets all three fields
 * back to null, so the activity must not touch them afterwards until inject runs again.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class SearchAttractionActivity$$ViewInjector<T extends SearchAttractionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_view_location_header, "field 'locationHeaderView'");
    target.locationHeaderView = finder.castView(view, R.id.wts_view_location_header, "field 'locationHeaderView'");
    view = finder.findRequiredView(source, R.id.wts_view_location_options, "field 'locationOptionsView'");
    target.locationOptionsView = finder.castView(view, R.id.wts_view_location_options, "field 'locationOptionsView'");
    view = finder.findRequiredView(source, R.id.wts_view_previous_searches, "field 'previousSearchView'");
    target.previousSearchView = finder.castView(view, R.id.wts_view_previous_searches, "field 'previousSearchView'");
  }

  @Override public void reset(T target) {
    target.locationHeaderView = null;
    target.locationOptionsView = null;
    target.previousSearchView = null;
  }
}
