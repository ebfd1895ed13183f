/*
 * Binds the map screen's toolbar into MapActivity's locationToolbar field during inject and clears
 * that field in reset. findRequiredView fails with the labelled field name if the layout lacks the
 * toolbar id.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class MapActivity$$ViewInjector<T extends MapActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_toolbar, "field 'locationToolbar'");
    target.locationToolbar = finder.castView(view, R.id.wts_toolbar, "field 'locationToolbar'");
  }

  @Override public void reset(T target) {
    target.locationToolbar = null;
  }
}
