/*
 * Wires the two buttons of DefaultLocationFragment: inject finds each required view by id and sets
 * a debouncing click listener that calls the matching fragment method, so further quick taps are
 * ignored until the first is handled. reset is empty because no view is kept in a field.
 */
package com.lanvevel.android.welcometoscotland.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class DefaultLocationFragment$$ViewInjector<T extends DefaultLocationFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_default_location_button_no_thanks, "method 'onNoThanksButtonPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNoThanksButtonPressed(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.wts_default_location_button_set_location, "method 'onSetLocationButtonPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSetLocationButtonPressed(
        );
      }
    });
  }

  @Override public void reset(T target) {
  }
}
