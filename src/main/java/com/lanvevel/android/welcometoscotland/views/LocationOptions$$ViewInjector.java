/*
 * Binds the child views of LocationOptions to the target's fields and connects their click
 * handlers. Each required view is looked up in source and stored on the target where a field
 * exists. Tappable rows also get a debouncing click listener that calls the matching target
 * method. reset nulls the six stored fields so the target no longer holds its views; the bookmarks
 * row has no field, so there is nothing to clear for it.
 */
package com.lanvevel.android.welcometoscotland.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class LocationOptions$$ViewInjector<T extends LocationOptions> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not found, so every id
    // looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.wts_row_from_another_location, "field 'anotherLocationRow' and method 'anotherLocationClicked'");
    target.anotherLocationRow = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap starts the
    // action once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.anotherLocationClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.wts_divider_from_another_location, "field 'anotherLocationDivider'");
    target.anotherLocationDivider = view;
    view = finder.findRequiredView(source, R.id.wts_row_choose_location, "field 'chooseLocationRow' and method 'chooseLocationClicked'");
    target.chooseLocationRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseLocationClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.wts_divider_choose_location, "field 'chooseLocationDivider'");
    target.chooseLocationDivider = view;
    view = finder.findRequiredView(source, R.id.wts_row_explore_nearby, "field 'exploreNearbyRow' and method 'exploreNearbyClicked'");
    target.exploreNearbyRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exploreNearbyClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.wts_divider_explore_nearby, "field 'exploreNearbyDivider'");
    target.exploreNearbyDivider = view;
    // Only a click listener is attached here; the bookmarks row view is not kept on the target.
    view = finder.findRequiredView(source, R.id.wts_row_bookmarks, "method 'bookmarksRowClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bookmarksRowClicked();
      }
    });
  }

  /**
   * Clears only the fields that inject assigned; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.anotherLocationRow = null;
    target.anotherLocationDivider = null;
    target.chooseLocationRow = null;
    target.chooseLocationDivider = null;
    target.exploreNearbyRow = null;
    target.exploreNearbyDivider = null;
  }
}
