/*
 * Binds TextRatingRow's icon image and text label from the source and sets both back to null on
 * reset. A missing or wrongly typed view makes the lookup fail.
 */
package com.lanvevel.android.welcometoscotland.views.attraction;

import android.view.View;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class TextRatingRow$$ViewInjector<T extends TextRatingRow> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_icon_rating, "field 'icon'");
    target.icon = finder.castView(view, R.id.wts_icon_rating, "field 'icon'");
    view = finder.findRequiredView(source, R.id.wts_label_rating, "field 'label'");
    target.label = finder.castView(view, R.id.wts_label_rating, "field 'label'");
  }

  @Override
  public void reset(T target) {
    target.icon = null;
    target.label = null;
  }
}
