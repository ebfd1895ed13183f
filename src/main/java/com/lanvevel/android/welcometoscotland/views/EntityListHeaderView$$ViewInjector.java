/*
 * Binds EntityListHeaderView's four children and wires its sort and filter buttons. Each button's
 * field is set, and a click listener forwards taps to sortClicked or filterClicked on the target.
 * reset nulls the four fields.
 */
package com.lanvevel.android.welcometoscotland.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class EntityListHeaderView$$ViewInjector<T extends EntityListHeaderView> implements ButterKnife.Injector<T> {
  /**
   * finder and target are final because the anonymous listeners below capture target.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_view_near_location, "field 'nearLocationView'");
    target.nearLocationView = finder.castView(view, R.id.wts_view_near_location, "field 'nearLocationView'");
    view = finder.findRequiredView(source, R.id.wts_button_layout, "field 'buttonLayout'");
    target.buttonLayout = view;
    view = finder.findRequiredView(source, R.id.wts_button_sort, "field 'sortButton' and method 'sortClicked'");
    target.sortButton = finder.castView(view, R.id.wts_button_sort, "field 'sortButton'");
    // DebouncingOnClickListener drops a tap that arrives while a previous tap is still pending, so
    // a quick double tap toggles sort only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.sortClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.wts_button_filter, "field 'filterButton' and method 'filterClicked'");
    target.filterButton = finder.castView(view, R.id.wts_button_filter, "field 'filterButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.filterClicked();
      }
    });
  }

  @Override public void reset(T target) {
    target.nearLocationView = null;
    target.buttonLayout = null;
    target.sortButton = null;
    target.filterButton = null;
  }
}
