/*
 * Wires MapMarkerAdapter's three view fields to the category icon, title and description views
 * found in a given source view, and sets them back to null on reset.
 */
package com.lanvevel.android.welcometoscotland.adapters.map;

import android.view.View;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class MapMarkerAdapter$$ViewInjector<T extends com.lanvevel.android.welcometoscotland.adapters.map.MapMarkerAdapter> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails if its id is absent from the source rather than leaving a null field, and
    // the quoted field name is what the failure message reports.
    view = finder.findRequiredView(source, R.id.wts_image_view_category_icon, "field 'categoryImageView'");
    target.categoryImageView = finder.castView(view, R.id.wts_image_view_category_icon, "field 'categoryImageView'");
    view = finder.findRequiredView(source, R.id.wts_text_view_title, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.wts_text_view_title, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.wts_text_view_description, "field 'descriptionTextView'");
    target.descriptionTextView = finder.castView(view, R.id.wts_text_view_description, "field 'descriptionTextView'");
  }

  @Override public void reset(T target) {
    target.categoryImageView = null;
    target.titleTextView = null;
    target.descriptionTextView = null;
  }
}
