/*
 * Binds DatesView's date range text to its dates field and routes taps on it to launchCalendarApp.
 * Reset clears the field. The lookup fails when the layout lacks that id.
 */
package com.lanvevel.android.welcometoscotland.views.attraction;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class DatesView$$ViewInjector<T extends DatesView> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view serves both the field and the click handler, so it is looked up only once.
    view = finder.findRequiredView(source, R.id.wts_text_view_date_range, "field 'dates' and method 'launchCalendarApp'");
    target.dates = finder.castView(view, R.id.wts_text_view_date_range, "field 'dates'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public final void doClick(View p0) {
          target.launchCalendarApp();
        }
      });
  }

  @Override
  public void reset(T target) {
    target.dates = null;
  }
}
