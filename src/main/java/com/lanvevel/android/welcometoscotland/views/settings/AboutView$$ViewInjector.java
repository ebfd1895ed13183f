/*
 * Binds an AboutView to its inflated layout: it finds the version text view and stores it in the
 * target's field, then routes clicks on the licence text view through a debouncing listener to
 * oslTextClicked. findRequiredView fails with the quoted description when an id is absent from
 * source. reset clears only the stored field and leaves the click listener attached.
 */
package com.lanvevel.android.welcometoscotland.views.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class AboutView$$ViewInjector<T extends com.lanvevel.android.welcometoscotland.views.settings.AboutView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_text_view_text_version, "field 'versionTextView'");
    target.versionTextView = finder.castView(view, R.id.wts_text_view_text_version, "field 'versionTextView'");
    view = finder.findRequiredView(source, R.id.wts_text_view_text, "method 'oslTextClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.oslTextClicked(
          );
        }
      });
  }

  @Override public void reset(T target) {
    target.versionTextView = null;
  }
}
