/*
 * Binds GeneralInfoView's feature table, the container its rows are added to, from the source view
 * and sets it back to null on reset.
 */
package com.lanvevel.android.welcometoscotland.views.attraction;

import android.view.View;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class GeneralInfoView$$ViewInjector<T extends GeneralInfoView> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_table_layout_features, "field 'features'");
    target.features = finder.castView(view, R.id.wts_table_layout_features, "field 'features'");
  }

  @Override
  public void reset(T target) {
    target.features = null;
  }
}
