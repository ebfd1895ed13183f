/*
 * Connects a CollectionRowViewHolder to its category row layout. inject fills the recycler and
 * name fields and wires the view-all button to viewAllClicked, while reset clears only the two
 * fields.
 */
package com.lanvevel.android.welcometoscotland.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class CollectionRowViewHolder$$ViewInjector<T extends CollectionRowViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_list_item_category_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.wts_list_item_category_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.wts_list_item_category_text_name, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.wts_list_item_category_text_name, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.wts_list_item_category_view_all, "method 'viewAllClicked'");
    // The debouncing listener drops further taps until the main thread has run its re-enable step,
    // so a quick double tap calls viewAllClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewAllClicked();
      }
    });
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.nameTextView = null;
  }
}
