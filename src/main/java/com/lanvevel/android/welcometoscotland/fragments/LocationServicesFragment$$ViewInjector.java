/*
 * Binds LocationServicesFragment's location button and switch layout from a source view, and
 * attaches click handlers to the location and continue buttons. The continue button is looked up
 * only to receive its listener and is not stored. Because of that, reset clears just the two bound
 * fields.
 */
package com.lanvevel.android.welcometoscotland.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class LocationServicesFragment$$ViewInjector<T extends LocationServicesFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_location_services_button_location, "field 'locationServicesButton' and method 'onLocationServicesButtonPressed'");
    target.locationServicesButton = finder.castView(view, R.id.wts_location_services_button_location, "field 'locationServicesButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLocationServicesButtonPressed();
      }
    });
    target.switchLayout = finder.castView(finder.findRequiredView(source, R.id.wts_location_services_layout_switch, "field 'switchLayout'"), R.id.wts_location_services_layout_switch, "field 'switchLayout'");
    // Clicks on the continue button are debounced in the same way as the location button's, then
    // passed to onContinueButtonPressed.
    finder.<View>findRequiredView(source, R.id.wts_location_services_button_continue, "method 'onContinueButtonPressed'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onContinueButtonPressed();
      }
    });
  }

  @Override public void reset(T target) {
    target.locationServicesButton = null;
    target.switchLayout = null;
  }
}
