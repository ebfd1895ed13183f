/*
 * Sends taps on SpecialOfferView's offers area to its viewClicked method. Nothing is stored on the
 * target, so reset has nothing to clear.
 */
package com.lanvevel.android.welcometoscotland.views.attraction;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class SpecialOfferView$$ViewInjector<T extends SpecialOfferView> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails if the inflated layout lacks this id.
    view = finder.findRequiredView(source, R.id.wts_view_special_offers, "method 'viewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public final void doClick(View p0) {
          target.viewClicked();
        }
      });
  }

  @Override
  public void reset(T target) {
  }
}
