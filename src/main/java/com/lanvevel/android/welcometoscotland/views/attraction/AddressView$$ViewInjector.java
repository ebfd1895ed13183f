/*
 * Binds AddressView's address container and map link, and sends clicks on the link to
 * viewOnMapClicked through a debouncing listener that drops rapid repeat clicks.
 */
package com.lanvevel.android.welcometoscotland.views.attraction;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class AddressView$$ViewInjector<T extends AddressView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_text_view_view_on_map, "field 'viewOnMapView' and method 'viewOnMapClicked'");
    target.viewOnMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.viewOnMapClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.wts_container_address, "field 'addressContainer'");
    target.addressContainer = finder.castView(view, R.id.wts_container_address, "field 'addressContainer'");
  }

  /**
   * Clears both fields, but the click listener set in inject stays on the map link view.
   */
  @Override public void reset(T target) {
    target.viewOnMapView = null;
    target.addressContainer = null;
  }
}
