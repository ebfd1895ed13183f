/*
 * Binds AttractionDetailHeaderView's eight view fields by id inside source and attaches debouncing
 * click listeners that forward to five handlers: call, email, website, share and location. Each
 * required view must exist in the inflated header layout. The placeholder image, pager, indicator
 * and title views are also checked against their field types.
 */
package com.lanvevel.android.welcometoscotland.views.attraction;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class AttractionDetailHeaderView$$ViewInjector<T extends AttractionDetailHeaderView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_image_view_placeholder, "field 'placeholderImage'");
    target.placeholderImage = finder.castView(view, R.id.wts_image_view_placeholder, "field 'placeholderImage'");
    view = finder.findRequiredView(source, R.id.wts_detail_image_pager, "field 'imagePager'");
    target.imagePager = finder.castView(view, R.id.wts_detail_image_pager, "field 'imagePager'");
    view = finder.findRequiredView(source, R.id.wts_pager_indicator, "field 'pagerIndicator'");
    target.pagerIndicator = finder.castView(view, R.id.wts_pager_indicator, "field 'pagerIndicator'");
    view = finder.findRequiredView(source, R.id.wts_text_view_title, "field 'titleLabel'");
    target.titleLabel = finder.castView(view, R.id.wts_text_view_title, "field 'titleLabel'");
    // For the call, email, website and share views, the same view object is both stored in a field
    // and given the listener, so changing that field's visibility also shows or hides the button
    // that triggers the handler.
    view = finder.findRequiredView(source, R.id.wts_view_call, "field 'callView' and method 'callClicked'");
    target.callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.callClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.wts_view_email, "field 'emailView' and method 'emailClicked'");
    target.emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.emailClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.wts_view_website, "field 'websiteView' and method 'websiteClicked'");
    target.websiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.websiteClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.wts_view_share, "field 'shareView' and method 'shareClicked'");
    target.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.shareClicked();
      }
    });
    // The location view gets only a click listener and no field, so nothing on the target can
    // reach it afterwards.
    view = finder.findRequiredView(source, R.id.wts_view_location, "method 'locationClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.locationClicked();
      }
    });
  }

  /**
   * Nulls only the eight fields. The listeners set during inject stay on their views, including
   * the location view that was never stored.
   */
  @Override public void reset(T target) {
    target.placeholderImage = null;
    target.imagePager = null;
    target.pagerIndicator = null;
    target.titleLabel = null;
    target.callView = null;
    target.emailView = null;
    target.websiteView = null;
    target.shareView = null;
  }
}
