/*
 * Fills each view field of an AttractionDetailActivity from a view source and clears those fields
 * again. inject looks up each view by its layout id through the ButterKnife finder and assigns it
 * to the matching protected field on the target. reset sets the same eighteen fields back to null.
 * The ids and field names here must stay in step with the @InjectView annotations in
 * AttractionDetailActivity.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.views.attraction.AddressView;
import com.lanvevel.android.welcometoscotland.views.attraction.AttractionDetailHeaderView;
import com.lanvevel.android.welcometoscotland.views.attraction.BookOnlineView;
import com.lanvevel.android.welcometoscotland.views.attraction.DatesView;
import com.lanvevel.android.welcometoscotland.views.attraction.GeneralInfoView;
import com.lanvevel.android.welcometoscotland.views.attraction.SaveAsBookmarkView;
import com.lanvevel.android.welcometoscotland.views.attraction.SpecialOfferView;
import com.lanvevel.android.welcometoscotland.views.attraction.VisitorRatingsView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class AttractionDetailActivity$$ViewInjector<T extends AttractionDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error that carries the description string, such as "field
   * 'toolbar'", when the id is not in the source, so every one of these views must exist in the
   * layout. castView then converts the found View to the field's declared type, such as Toolbar or
   * DatesView, before it is assigned.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.wts_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.wts_view_attraction_detail_header, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.wts_view_attraction_detail_header, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.wts_detail_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.wts_detail_progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.wts_view_dates, "field 'datesView'");
    target.datesView = finder.castView(view, R.id.wts_view_dates, "field 'datesView'");
    // Divider fields are declared as plain View, so the found view is assigned directly without a
    // cast; the same holds for every other divider below.
    target.datesDividerView = finder.findRequiredView(source, R.id.wts_view_dates_divider, "field 'datesDividerView'");
    view = finder.findRequiredView(source, R.id.wts_view_book_online, "field 'bookOnlineView'");
    target.bookOnlineView = finder.castView(view, R.id.wts_view_book_online, "field 'bookOnlineView'");
    target.bookOnlineDividerView = finder.findRequiredView(source, R.id.wts_view_book_online_divider, "field 'bookOnlineDividerView'");
    view = finder.findRequiredView(source, R.id.wts_view_special_offer, "field 'specialOfferView'");
    target.specialOfferView = finder.castView(view, R.id.wts_view_special_offer, "field 'specialOfferView'");
    target.specialOfferDividerView = finder.findRequiredView(source, R.id.wts_view_special_offer_divider, "field 'specialOfferDividerView'");
    view = finder.findRequiredView(source, R.id.wts_view_visitor_rating, "field 'visitorRatingView'");
    target.visitorRatingView = finder.castView(view, R.id.wts_view_visitor_rating, "field 'visitorRatingView'");
    target.visitorRatingDividerView = finder.findRequiredView(source, R.id.wts_view_visitor_rating_divider, "field 'visitorRatingDividerView'");
    view = finder.findRequiredView(source, R.id.wts_view_bookmark, "field 'bookmarkView'");
    target.bookmarkView = finder.castView(view, R.id.wts_view_bookmark, "field 'bookmarkView'");
    target.bookmarkDividerView = finder.findRequiredView(source, R.id.wts_view_bookmark_divider, "field 'bookmarkDividerView'");
    view = finder.findRequiredView(source, R.id.wts_view_general_info, "field 'generalInfoView'");
    target.generalInfoView = finder.castView(view, R.id.wts_view_general_info, "field 'generalInfoView'");
    target.generalInfoDividerView = finder.findRequiredView(source, R.id.wts_view_general_info_divider, "field 'generalInfoDividerView'");
    view = finder.findRequiredView(source, R.id.wts_view_address, "field 'addressView'");
    target.addressView = finder.castView(view, R.id.wts_view_address, "field 'addressView'");
    view = finder.findRequiredView(source, R.id.wts_attraction_layout_full_image, "field 'imageParentLayout'");
    target.imageParentLayout = finder.castView(view, R.id.wts_attraction_layout_full_image, "field 'imageParentLayout'");
    view = finder.findRequiredView(source, R.id.wts_attraction_image_full, "field 'fullImageView'");
    target.fullImageView = finder.castView(view, R.id.wts_attraction_image_full, "field 'fullImageView'");
  }

  /**
   * Nulls exactly the eighteen fields that inject filled, so the target no longer holds references
   * to its views; after this, any code that reads these fields sees null.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.headerView = null;
    target.progressBar = null;
    target.datesView = null;
    target.datesDividerView = null;
    target.bookOnlineView = null;
    target.bookOnlineDividerView = null;
    target.specialOfferView = null;
    target.specialOfferDividerView = null;
    target.visitorRatingView = null;
    target.visitorRatingDividerView = null;
    target.bookmarkView = null;
    target.bookmarkDividerView = null;
    target.generalInfoView = null;
    target.generalInfoDividerView = null;
    target.addressView = null;
    target.imageParentLayout = null;
    target.fullImageView = null;
  }
}
