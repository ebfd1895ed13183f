/*
 * Looks up the required title text view of a contact row, casts it and stores it in
 * ContactViewHolder.title, and nulls that field again on reset. A missing or mistyped view throws
 * during inject.
 */
package com.lanvevel.android.welcometoscotland.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class ContactViewHolder$$ViewInjector<T extends ContactViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_text_view_title, "field 'title'");
    target.title = finder.castView(view, R.id.wts_text_view_title, "field 'title'");
  }

  @Override public void reset(T target) {
    target.title = null;
  }
}
