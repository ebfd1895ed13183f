/*
 * Binds StarRatingRow's icon image and its star rating view from the source and clears both on
 * reset. Each lookup fails when the view is absent or of another type.
 */
package com.lanvevel.android.welcometoscotland.views.attraction;

import android.view.View;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class StarRatingRow$$ViewInjector<T extends StarRatingRow> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_icon_rating, "field 'icon'");
    target.icon = finder.castView(view, R.id.wts_icon_rating, "field 'icon'");
    view = finder.findRequiredView(source, R.id.wts_rating, "field 'ratingView'");
    target.ratingView = finder.castView(view, R.id.wts_rating, "field 'ratingView'");
  }

  @Override
  public void reset(T target) {
    target.icon = null;
    target.ratingView = null;
  }
}
