/*
 * Finds the label view of a useful-info row and casts it to the holder's TextView field, failing
 * with the quoted field name if it is missing. reset sets the field back to null.
 */
package com.lanvevel.android.welcometoscotland.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class UsefulInfoViewHolder$$ViewInjector<T extends UsefulInfoViewHolder>
        implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_text_view_label, "field 'labelview'");
    target.labelview = finder.castView(view, R.id.wts_text_view_label, "field 'labelview'");
  }

  @Override
  public void reset(T target) {
    target.labelview = null;
  }
}
