/*
 * Wires the five star images of a SelectableRatingView. Each image gets a click listener that
 * calls ratingSelect with the tapped image and a long-click listener that calls clearRating.
 * inject then collects the same five images, in order one to five, into the target's ratingViews
 * list. reset drops only that list.
 */
package com.lanvevel.android.welcometoscotland.views.filter;

import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class SelectableRatingView$$ViewInjector<T extends SelectableRatingView> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // The lookup fails if the id is absent, before any listener is attached.
    view = finder.findRequiredView(source, R.id.wts_image_view_rating_one, "method 'ratingSelect' and method 'clearRating'");
    // Debouncing ignores rapid repeat taps on the star.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          // castParam turns the clicked view into the ImageView parameter that ratingSelect
          // expects; the strings only name the methods and argument positions for its error
          // message.
          target.ratingSelect(
            finder.<ImageView>castParam(clickedView, "doClick", 0, "ratingSelect", 0)
          );
        }
      });
    view.setOnLongClickListener(
      new OnLongClickListener() {
        @Override public boolean onLongClick(
          View longClickedView
        ) {
          // clearRating always returns true, and passing that back marks the long press as
          // consumed, so no click follows it.
          return target.clearRating();
        }
      });
    // Second star, with the same pair of listeners as the first.
    view = finder.findRequiredView(source, R.id.wts_image_view_rating_two, "method 'ratingSelect' and method 'clearRating'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.ratingSelect(
            finder.<ImageView>castParam(clickedView, "doClick", 0, "ratingSelect", 0)
          );
        }
      });
    view.setOnLongClickListener(
      new OnLongClickListener() {
        @Override public boolean onLongClick(
          View longClickedView
        ) {
          return target.clearRating();
        }
      });
    // Third star, wired the same way.
    view = finder.findRequiredView(source, R.id.wts_image_view_rating_three, "method 'ratingSelect' and method 'clearRating'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.ratingSelect(
            finder.<ImageView>castParam(clickedView, "doClick", 0, "ratingSelect", 0)
          );
        }
      });
    view.setOnLongClickListener(
      new OnLongClickListener() {
        @Override public boolean onLongClick(
          View longClickedView
        ) {
          return target.clearRating();
        }
      });
    // Fourth star; each star's listeners are separate objects that share no state.
    view = finder.findRequiredView(source, R.id.wts_image_view_rating_four, "method 'ratingSelect' and method 'clearRating'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.ratingSelect(
            finder.<ImageView>castParam(clickedView, "doClick", 0, "ratingSelect", 0)
          );
        }
      });
    view.setOnLongClickListener(
      new OnLongClickListener() {
        @Override public boolean onLongClick(
          View longClickedView
        ) {
          return target.clearRating();
        }
      });
    // Last star; with it, all five ids route taps to ratingSelect and long presses to clearRating.
    view = finder.findRequiredView(source, R.id.wts_image_view_rating_five, "method 'ratingSelect' and method 'clearRating'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.ratingSelect(
            finder.<ImageView>castParam(clickedView, "doClick", 0, "ratingSelect", 0)
          );
        }
      });
    view.setOnLongClickListener(
      new OnLongClickListener() {
        @Override public boolean onLongClick(
          View longClickedView
        ) {
          return target.clearRating();
        }
      });
    // The list order fixes the rating each star stands for: ratingSelect adds one to the index, so
    // the first image means 1 and the fifth means 5.
    target.ratingViews = Finder.listOf(
        finder.<ImageView>findRequiredView(source, R.id.wts_image_view_rating_one, "field 'ratingViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.wts_image_view_rating_two, "field 'ratingViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.wts_image_view_rating_three, "field 'ratingViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.wts_image_view_rating_four, "field 'ratingViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.wts_image_view_rating_five, "field 'ratingViews'")
    );
  }

  /**
   * Listeners set in inject stay on the views; only the list reference is cleared.
   */
  @Override public void reset(T target) {
    target.ratingViews = null;
  }
}
