/*
 * Wires SaveAsBookmarkView's two icons and two labels to its fields and sends taps on the whole
 * bookmark area to viewClicked. The four views are stored as plain View with no cast, since the
 * target only toggles their visibility. Reset clears the four fields but leaves the click listener
 * in place.
 */
package com.lanvevel.android.welcometoscotland.views.attraction;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class SaveAsBookmarkView$$ViewInjector<T extends SaveAsBookmarkView> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_icon_bookmark, "field 'addBookmarkIcon'");
    target.addBookmarkIcon = view;
    view = finder.findRequiredView(source, R.id.wts_icon_bookmark_red, "field 'removeBookmarkIcon'");
    target.removeBookmarkIcon = view;
    view = finder.findRequiredView(source, R.id.wts_text_view_save_bookmark, "field 'saveBookmarkText'");
    target.saveBookmarkText = view;
    view = finder.findRequiredView(source, R.id.wts_text_view_remove_bookmark, "field 'removeBookmarkText'");
    target.removeBookmarkText = view;
    // Only the listener needs this view, so it is not stored on the target.
    view = finder.findRequiredView(source, R.id.wts_view_save_as_bookmark, "method 'viewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public final void doClick(View p0) {
          target.viewClicked();
        }
      });
  }

  @Override
  public void reset(T target) {
    target.addBookmarkIcon = null;
    target.removeBookmarkIcon = null;
    target.saveBookmarkText = null;
    target.removeBookmarkText = null;
  }
}
