/*
 * Binds the nine view fields of a CollectionCellViewHolder to views inside an inflated attraction
 * cell, and clears them again. inject looks up each id in source through the ButterKnife Finder,
 * then casts the view and assigns it to its field. reset sets the same nine fields back to null.
 * The quoted field strings only label error messages, so a layout missing any of these ids, or
 * holding one with the wrong view type, fails during injection instead of leaving a field null.
 */
package com.lanvevel.android.welcometoscotland.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.views.AttractionImage;

public class CollectionCellViewHolder$$ViewInjector<T extends CollectionCellViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each required lookup throws if its id is absent from source, so a cell layout must contain all
   * nine ids. The steps run in field order and stop at the first failure, which leaves the later
   * fields unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_item_attraction_image, "field 'attractionImage'");
    target.attractionImage = finder.castView(view, R.id.wts_item_attraction_image, "field 'attractionImage'");
    view = finder.findRequiredView(source, R.id.wts_item_attraction_text_name, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.wts_item_attraction_text_name, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.wts_item_attraction_text_description, "field 'descriptionTextView'");
    target.descriptionTextView = finder.castView(view, R.id.wts_item_attraction_text_description, "field 'descriptionTextView'");
    view = finder.findRequiredView(source, R.id.wts_item_attraction_text_distance, "field 'distanceTextView'");
    target.distanceTextView = finder.castView(view, R.id.wts_item_attraction_text_distance, "field 'distanceTextView'");
    view = finder.findRequiredView(source, R.id.wts_item_attraction_text_valid_until, "field 'validUntilTextView'");
    target.validUntilTextView = finder.castView(view, R.id.wts_item_attraction_text_valid_until, "field 'validUntilTextView'");
    view = finder.findRequiredView(source, R.id.wts_list_item_attraction_layout_review, "field 'reviewLayout'");
    // reviewLayout is declared as a plain View, so the found view is assigned directly, with no
    // cast or type check.
    target.reviewLayout = view;
    view = finder.findRequiredView(source, R.id.wts_list_item_attraction_layout_rating, "field 'ratingLayout'");
    target.ratingLayout = finder.castView(view, R.id.wts_list_item_attraction_layout_rating, "field 'ratingLayout'");
    view = finder.findRequiredView(source, R.id.wts_list_item_attraction_text_rating, "field 'ratingTextView'");
    target.ratingTextView = finder.castView(view, R.id.wts_list_item_attraction_text_rating, "field 'ratingTextView'");
    view = finder.findRequiredView(source, R.id.wts_list_item_attraction_image_trip_advisor, "field 'tripAdvisorImageView'");
    target.tripAdvisorImageView = finder.castView(view, R.id.wts_list_item_attraction_image_trip_advisor, "field 'tripAdvisorImageView'");
  }

  /**
   * Nulls every field that inject set, so the holder keeps no reference to the cell's views once
   * unbound. bindAttraction would fail on these null fields if called after this.
   */
  @Override public void reset(T target) {
    target.attractionImage = null;
    target.nameTextView = null;
    target.descriptionTextView = null;
    target.distanceTextView = null;
    target.validUntilTextView = null;
    target.reviewLayout = null;
    target.ratingLayout = null;
    target.ratingTextView = null;
    target.tripAdvisorImageView = null;
  }
}
