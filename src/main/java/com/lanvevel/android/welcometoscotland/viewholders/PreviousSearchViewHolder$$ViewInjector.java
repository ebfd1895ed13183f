/*
 * Looks up the title view in a previous-search row and stores it in the holder's titleTextView.
 * reset nulls it so the holder no longer references the view.
 */
package com.lanvevel.android.welcometoscotland.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class PreviousSearchViewHolder$$ViewInjector<T extends PreviousSearchViewHolder>
        implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_text_view_name, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.wts_text_view_name, "field 'titleTextView'");
  }

  @Override
  public void reset(T target) {
    target.titleTextView = null;
  }
}
