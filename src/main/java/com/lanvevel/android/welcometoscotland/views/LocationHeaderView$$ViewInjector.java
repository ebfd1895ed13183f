/*
 * Binds LocationHeaderView's near-location view and search view by id, casting each to its field
 * type; reset nulls both. A missing id or a view of the wrong type fails inject, with the field
 * named in the error.
 */
package com.lanvevel.android.welcometoscotland.views;

import android.view.View;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class LocationHeaderView$$ViewInjector<T extends LocationHeaderView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_view_near_location, "field 'nearLocationView'");
    target.nearLocationView = finder.castView(view, R.id.wts_view_near_location, "field 'nearLocationView'");
    view = finder.findRequiredView(source, R.id.wts_view_search_attraction, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.wts_view_search_attraction, "field 'searchView'");
  }

  @Override public void reset(T target) {
    target.nearLocationView = null;
    target.searchView = null;
  }
}
