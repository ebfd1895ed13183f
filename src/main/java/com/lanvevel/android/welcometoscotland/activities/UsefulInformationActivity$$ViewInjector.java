/*
 * ButterKnife injector for UsefulInformationActivity: inject finds the toolbar and the options
 * list in the source, casts them and stores them in the activity's fields. It also sets an
 * item-click listener that passes only the tapped position to optionSelected. reset nulls both
 * fields but leaves the listener on the list view.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class UsefulInformationActivity$$ViewInjector<T extends UsefulInformationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_toolbar, "field 'locationToolbar'");
    target.locationToolbar = finder.castView(view, R.id.wts_toolbar, "field 'locationToolbar'");
    // findRequiredView fails with this description when the id is missing, so the message names
    // both the field and the click method bound to the view.
    view = finder.findRequiredView(source, R.id.wts_list_view_useful_info, "field 'optionsListView' and method 'optionSelected'");
    target.optionsListView = finder.castView(view, R.id.wts_list_view_useful_info, "field 'optionsListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View clickedView,
          int position,
          long id
        ) {
          // The row position is the only value forwarded; optionSelected uses it as an index into
          // OptionId's id list.
          target.optionSelected(position);
        }
      });
  }

  @Override public void reset(T target) {
    target.locationToolbar = null;
    target.optionsListView = null;
  }
}
