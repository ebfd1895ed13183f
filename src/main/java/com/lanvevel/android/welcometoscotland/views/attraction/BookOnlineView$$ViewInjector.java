/*
 * Binds BookOnlineView's details text view and booking button by id inside source, sends button
 * clicks to bookOnlineClicked through a debouncing listener, and nulls both fields in reset.
 */
package com.lanvevel.android.welcometoscotland.views.attraction;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class BookOnlineView$$ViewInjector<T extends BookOnlineView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_text_view_details, "field 'detailsView'");
    // castView checks that the view found under this id can be assigned to the field's
    // ExpandableTextView type.
    target.detailsView = finder.castView(view, R.id.wts_text_view_details, "field 'detailsView'");
    view = finder.findRequiredView(source, R.id.wts_button_book_online, "field 'bookOnlineButton' and method 'bookOnlineClicked'");
    target.bookOnlineButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.bookOnlineClicked();
      }
    });
  }

  @Override public void reset(T target) {
    target.detailsView = null;
    target.bookOnlineButton = null;
  }
}
