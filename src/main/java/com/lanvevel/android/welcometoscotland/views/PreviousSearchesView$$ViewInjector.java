/*
 * Binds the container and list of PreviousSearchesView and passes list item taps on to the target.
 * The list view is looked up once and used both as the cast field and as the AdapterView that
 * receives the item click listener. Only the tapped position is passed on; the parent, row view
 * and id are dropped. reset nulls the two fields.
 */
package com.lanvevel.android.welcometoscotland.views;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class PreviousSearchesView$$ViewInjector<T extends PreviousSearchesView> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_view_previous_searches, "field 'previousSearches'");
    target.previousSearches = view;
    view = finder.findRequiredView(source, R.id.wts_list_view_previous_searches, "field 'previousSearchesList' and method 'onPreviousSearchSelected'");
    target.previousSearchesList = finder.castView(view, R.id.wts_list_view_previous_searches, "field 'previousSearchesList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // p2 is the adapter position of the tapped row, which onPreviousSearchSelected uses to
          // fetch the item.
          target.onPreviousSearchSelected(p2);
        }
      });
  }

  @Override public void reset(T target) {
    target.previousSearches = null;
    target.previousSearchesList = null;
  }
}
