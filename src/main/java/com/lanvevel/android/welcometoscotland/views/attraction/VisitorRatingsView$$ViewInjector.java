/*
 * Connects a VisitorRatingsView to its inflated layout. inject looks up the content container and
 * the reviews view by id, stores them in the target's fields, and routes clicks on the reviews
 * view to viewReviewsClicked. reset clears both fields. findRequiredView fails if either id is
 * absent from source.
 */
package com.lanvevel.android.welcometoscotland.views.attraction;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class VisitorRatingsView$$ViewInjector<T extends VisitorRatingsView> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_visitor_ratings_layout_content, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.wts_visitor_ratings_layout_content, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.wts_text_view_view_reviews, "field 'viewReviews' and method 'viewReviewsClicked'");
    target.viewReviews = view;
    // A debouncing listener swallows rapid repeat clicks, so one tap opens the review page once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.viewReviewsClicked();
        }
      });
  }

  @Override public void reset(T target) {
    target.contentLayout = null;
    target.viewReviews = null;
  }
}
