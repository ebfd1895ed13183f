/*
 * ButterKnife injector for StartActivity: inject finds both required views in the given source and
 * stores them in the activity's fields, casting the header view to ImageView, while reset nulls
 * both fields so the activity stops holding its views.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class StartActivity$$ViewInjector<T extends StartActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_start_layout_alpha, "field 'alphaView'");
    // The overlay is typed as a plain View, so it is stored without the checked cast used for the
    // header below.
    target.alphaView = view;
    view = finder.findRequiredView(source, R.id.wts_start_image_header, "field 'headerImageView'");
    target.headerImageView = finder.castView(view, R.id.wts_start_image_header, "field 'headerImageView'");
  }

  @Override public void reset(T target) {
    target.alphaView = null;
    target.headerImageView = null;
  }
}
