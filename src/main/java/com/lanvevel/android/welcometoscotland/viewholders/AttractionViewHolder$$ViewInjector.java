/*
 * Wires every injected field of AttractionViewHolder. inject looks up each view by ID in source
 * and casts it to the field's type; if a view is absent, it fails with the quoted field name.
 * reset nulls the same fields so the holder stops referring to its views.
 */
package com.lanvevel.android.welcometoscotland.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.views.AttractionImage;
import com.lanvevel.android.welcometoscotland.views.StarRatingView;

public class AttractionViewHolder$$ViewInjector<T extends AttractionViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The background field is a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.wts_background, "field 'background'");
    target.background = view;
    // AttractionImage is a compound view; the holder loads pictures into its inner image view and
    // sets its banner title.
    view = finder.findRequiredView(source, R.id.wts_list_item_attraction_image, "field 'attractionImage'");
    target.attractionImage = finder.castView(view, R.id.wts_list_item_attraction_image, "field 'attractionImage'");
    view = finder.findRequiredView(source, R.id.wts_list_item_attraction_image_category_condensed, "field 'condensedCategoryImageView'");
    target.condensedCategoryImageView = finder.castView(view, R.id.wts_list_item_attraction_image_category_condensed, "field 'condensedCategoryImageView'");
    view = finder.findRequiredView(source, R.id.wts_list_item_attraction_name, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.wts_list_item_attraction_name, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.wts_list_item_attraction_description, "field 'descriptionTextView'");
    target.descriptionTextView = finder.castView(view, R.id.wts_list_item_attraction_description, "field 'descriptionTextView'");
    view = finder.findRequiredView(source, R.id.wts_list_item_attraction_distance, "field 'distanceTextView'");
    target.distanceTextView = finder.castView(view, R.id.wts_list_item_attraction_distance, "field 'distanceTextView'");
    view = finder.findRequiredView(source, R.id.wts_list_item_attraction_town, "field 'townTextView'");
    target.townTextView = finder.castView(view, R.id.wts_list_item_attraction_town, "field 'townTextView'");
    view = finder.findRequiredView(source, R.id.wts_list_item_attraction_valid_to, "field 'validToTextView'");
    target.validToTextView = finder.castView(view, R.id.wts_list_item_attraction_valid_to, "field 'validToTextView'");
    view = finder.findRequiredView(source, R.id.wts_list_item_attraction_image_category, "field 'categoryImageView'");
    target.categoryImageView = finder.castView(view, R.id.wts_list_item_attraction_image_category, "field 'categoryImageView'");
    // The rating container is kept separately from the star view because AttractionViewHolder
    // shows or hides the whole container, not just the stars.
    view = finder.findRequiredView(source, R.id.wts_list_item_attraction_layout_rating, "field 'ratingLayout'");
    target.ratingLayout = finder.castView(view, R.id.wts_list_item_attraction_layout_rating, "field 'ratingLayout'");
    view = finder.findRequiredView(source, R.id.wts_list_item_attraction_view_rating, "field 'starRatingView'");
    target.starRatingView = finder.castView(view, R.id.wts_list_item_attraction_view_rating, "field 'starRatingView'");
    view = finder.findRequiredView(source, R.id.wts_list_item_attraction_image_trip_advisor, "field 'tripAdvisorImageView'");
    target.tripAdvisorImageView = finder.castView(view, R.id.wts_list_item_attraction_image_trip_advisor, "field 'tripAdvisorImageView'");
    // The event date range view, hidden by the holder only when both dates are missing.
    view = finder.findRequiredView(source, R.id.wts_list_item_attraction_event_date, "field 'dates'");
    target.dates = finder.castView(view, R.id.wts_list_item_attraction_event_date, "field 'dates'");
  }

  /**
   * Must name exactly the fields inject sets; a field added to the holder needs a line in both
   * methods.
   */
  @Override public void reset(T target) {
    target.background = null;
    target.attractionImage = null;
    target.condensedCategoryImageView = null;
    target.nameTextView = null;
    target.descriptionTextView = null;
    target.distanceTextView = null;
    target.townTextView = null;
    target.validToTextView = null;
    target.categoryImageView = null;
    target.ratingLayout = null;
    target.starRatingView = null;
    target.tripAdvisorImageView = null;
    target.dates = null;
  }
}
