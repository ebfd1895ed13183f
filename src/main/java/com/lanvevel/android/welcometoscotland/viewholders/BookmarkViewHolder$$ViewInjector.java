/*
 * Binds BookmarkViewHolder's title view: inject finds the required view in source and casts it to
 * the field type, and reset drops it.
 */
package com.lanvevel.android.welcometoscotland.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class BookmarkViewHolder$$ViewInjector<T extends BookmarkViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_text_view_bookmark_title, "field 'title'");
    target.title = finder.castView(view, R.id.wts_text_view_bookmark_title, "field 'title'");
  }

  /**
   * Must clear every field that inject sets.
   */
  @Override public void reset(T target) {
    target.title = null;
  }
}
