/*
 * Looks up the required location name text view in a location search row, stores it in
 * LocationSearchViewHolder.locationName, and nulls that field on reset. An absent or wrongly typed
 * view throws on inject.
 */
package com.lanvevel.android.welcometoscotland.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class LocationSearchViewHolder$$ViewInjector<T extends LocationSearchViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_text_view_location_name, "field 'locationName'");
    target.locationName = finder.castView(view, R.id.wts_text_view_location_name, "field 'locationName'");
  }

  @Override public void reset(T target) {
    target.locationName = null;
  }
}
