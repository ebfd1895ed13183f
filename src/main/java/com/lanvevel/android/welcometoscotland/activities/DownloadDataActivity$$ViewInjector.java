/*
 * Binds DownloadDataActivity's toolbar and region list fields to views looked up by id in the
 * given source, and reset sets both fields back to null.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class DownloadDataActivity$$ViewInjector<T extends DownloadDataActivity>
          implements ButterKnife.Injector<T> {
  /**
   * Both views are looked up as required, so a layout without either id makes the finder fail
   * instead of leaving a field null. The quoted field name is used in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.wts_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.wts_list_view_regions, "field 'regionListView'");
    target.regionListView = finder.castView(view, R.id.wts_list_view_regions, "field 'regionListView'");
  }

  /**
   * After this the activity holds no reference to its views until inject runs again.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.regionListView = null;
  }
}
