/*
 * Binds the main menu views onto a MainMenuActivity. inject looks up the list view and stores it
 * in the activity's recyclerView field, then wires the search and settings buttons to the
 * activity's handler methods through debouncing click listeners. The quoted strings only label the
 * binding in the error findRequiredView raises when an id is absent from the layout.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class MainMenuActivity$$ViewInjector<T extends MainMenuActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_main_menu_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.wts_main_menu_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.wts_main_menu_button_search, "method 'onSearchButtonPressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSearchButtonPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.wts_main_menu_button_settings, "method 'onSettingsButtonPressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSettingsButtonPressed();
        }
      });
  }

  /**
   * Only the field is cleared; the click listeners set in inject stay attached to their button
   * views.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
