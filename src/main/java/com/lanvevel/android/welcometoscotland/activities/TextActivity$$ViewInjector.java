/*
 * ButterKnife injector for TextActivity: inject finds the required toolbar and text view in the
 * source, casts each to its field type and stores it in the activity, and reset nulls both fields.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class TextActivity$$ViewInjector<T extends TextActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_toolbar, "field 'toolbar'");
    // castView checks that the view found under the toolbar id really is a Toolbar before it is
    // stored.
    target.toolbar = finder.castView(view, R.id.wts_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.wts_text_view_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.wts_text_view_text, "field 'textView'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.textView = null;
  }
}
