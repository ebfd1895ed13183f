/*
 * Binds the seek bar and the selected-value text of a GuestNumberView from its inflated layout
 * into the target's fields, failing if either id is missing; reset sets both fields back to null.
 */
package com.lanvevel.android.welcometoscotland.views.filter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.geoguides.scotland.R;

public class GuestNumberView$$ViewInjector<T extends GuestNumberView> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_seek_bar_num_sleeps, "field 'sleepsSelector'");
    target.sleepsSelector = finder.castView(view, R.id.wts_seek_bar_num_sleeps, "field 'sleepsSelector'");
    view = finder.findRequiredView(source, R.id.wts_text_view_min_selected, "field 'selectedText'");
    target.selectedText = finder.castView(view, R.id.wts_text_view_min_selected, "field 'selectedText'");
  }

  /**
   * Only the field references are dropped; the views themselves and any listeners on them are left
   * as they are.
   */
  @Override public void reset(T target) {
    target.sleepsSelector = null;
    target.selectedText = null;
  }
}
