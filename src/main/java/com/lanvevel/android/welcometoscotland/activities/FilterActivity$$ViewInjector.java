/*
 * Binds the filter screen's views to the fields of a FilterActivity and wires two callbacks.
 * inject looks up each view by resource id in source through the ButterKnife Finder, casting the
 * views whose fields have a specific type. It also attaches an item-selected listener to the
 * category spinner and a click listener to the accept image. reset clears the same fields
 * afterwards. Every lookup is required, so inject can only succeed once the layout holding all
 * these ids is present in source.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

/** View injector for {@link com.lanvevel.android.welcometoscotland.activities.FilterActivity} */
public class FilterActivity$$ViewInjector<T extends com.lanvevel.android.welcometoscotland.activities.FilterActivity>
    implements ButterKnife.Injector<T> {

  /**
   * The single local view carries each typed lookup into castView, while plain View fields are
   * assigned straight from findRequiredView. Each description string names the field or method
   * that needed the id, so a missing id reports which member it was for.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.wts_toolbar, "field 'toolbar'");
    target.categoryTextView = finder.findRequiredView(source, R.id.wts_text_view_category, "field 'categoryTextView'");
    view = finder.findRequiredView(source, R.id.wts_spinner_category, "field 'categorySpinner' and method 'categorySelected'");
    target.categorySpinner = finder.castView(view, R.id.wts_spinner_category, "field 'categorySpinner'");
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
      ) {
        target.categorySelected(position);
      }

      @Override public void onNothingSelected(
          AdapterView<?> parent
      ) {
      }
    });
    target.dividerOne = finder.findRequiredView(source, R.id.wts_divider_one, "field 'dividerOne'");
    target.ratingTextView = finder.findRequiredView(source, R.id.wts_text_view_rating, "field 'ratingTextView'");
    view = finder.findRequiredView(source, R.id.wts_view_select_rating, "field 'ratingView'");
    target.ratingView = finder.castView(view, R.id.wts_view_select_rating, "field 'ratingView'");
    target.dividerTwo = finder.findRequiredView(source, R.id.wts_divider_two, "field 'dividerTwo'");
    target.priceTextView = finder.findRequiredView(source, R.id.wts_text_view_price, "field 'priceTextView'");
    view = finder.findRequiredView(source, R.id.wts_view_price_range, "field 'priceRangeView'");
    target.priceRangeView = finder.castView(view, R.id.wts_view_price_range, "field 'priceRangeView'");
    target.dividerThree = finder.findRequiredView(source, R.id.wts_divider_three, "field 'dividerThree'");
    target.guestsTextView = finder.findRequiredView(source, R.id.wts_text_view_guests, "field 'guestsTextView'");
    view = finder.findRequiredView(source, R.id.wts_view_guest_number, "field 'guestNumberView'");
    target.guestNumberView = finder.castView(view, R.id.wts_view_guest_number, "field 'guestNumberView'");
    target.dividerFour = finder.findRequiredView(source, R.id.wts_divider_four, "field 'dividerFour'");
    target.optionsTextView = finder.findRequiredView(source, R.id.wts_text_view_options, "field 'optionsTextView'");
    view = finder.findRequiredView(source, R.id.wts_list_view_options, "field 'optionListView'");
    target.optionListView = finder.castView(view, R.id.wts_list_view_options, "field 'optionListView'");
    // The accept image is looked up only to attach its listener, since no field receives it.
    // DebouncingOnClickListener ignores repeated clicks until it re-enables itself, so a quick
    // double tap does not run onAcceptClicked twice.
    view = finder.findRequiredView(source, R.id.wts_image_view_accept, "method 'onAcceptClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onAcceptClicked();
        }
      });
  }

  /**
   * Nulls exactly the fields inject assigned, so the target stops holding the views. The listeners
   * set on the spinner and the accept image are left in place.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.categoryTextView = null;
    target.categorySpinner = null;
    target.dividerOne = null;
    target.ratingTextView = null;
    target.ratingView = null;
    target.dividerTwo = null;
    target.priceTextView = null;
    target.priceRangeView = null;
    target.dividerThree = null;
    target.guestsTextView = null;
    target.guestNumberView = null;
    target.dividerFour = null;
    target.optionsTextView = null;
    target.optionListView = null;
  }
}
