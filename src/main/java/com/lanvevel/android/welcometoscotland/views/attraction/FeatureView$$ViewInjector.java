/*
 * Binds FeatureView's name text view from the given source and clears it again on reset. A missing
 * or wrongly typed view makes the lookup fail.
 */
package com.lanvevel.android.welcometoscotland.views.attraction;

import android.view.View;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class FeatureView$$ViewInjector<T extends FeatureView> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_text_view_name, "field 'name'");
    target.name = finder.castView(view, R.id.wts_text_view_name, "field 'name'");
  }

  @Override
  public void reset(T target) {
    target.name = null;
  }
}
