/*
 * Finds the required current-location view, casts it to the type of locationText and stores it;
 * reset clears that single field. A missing id or a view of the wrong type makes injection fail
 * with the quoted field description.
 */
package com.lanvevel.android.welcometoscotland.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class NearLocationView$$ViewInjector<T extends NearLocationView> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_text_view_current_location, "field 'locationText'");
    target.locationText = finder.castView(view, R.id.wts_text_view_current_location, "field 'locationText'");
  }

  @Override public void reset(T target) {
    target.locationText = null;
  }
}
