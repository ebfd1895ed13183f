/*
 * Binds the one view AttractionSearchViewHolder needs: inject finds the required name view in
 * source, casts it to the field type and stores it, and reset drops it.
 */
package com.lanvevel.android.welcometoscotland.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class AttractionSearchViewHolder$$ViewInjector<T extends AttractionSearchViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.wts_text_view_attraction_name, "field 'attractionName'");
    target.attractionName = finder.castView(view, R.id.wts_text_view_attraction_name, "field 'attractionName'");
  }

  @Override public void reset(T target) {
    target.attractionName = null;
  }
}
