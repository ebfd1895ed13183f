/*
 * Binds LanguageSelectionFragment's list and confirm button from a source view and routes the
 * button's clicks to onConfirmButtonPressed; reset clears both fields again.
 */
package com.lanvevel.android.welcometoscotland.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class LanguageSelectionFragment$$ViewInjector<T extends LanguageSelectionFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Each string names the field or method, so a missing required view produces a readable error.
    target.listView = finder.castView(finder.findRequiredView(source, R.id.wts_language_select_list, "field 'listView'"), R.id.wts_language_select_list, "field 'listView'");
    View view;
    view = finder.findRequiredView(source, R.id.wts_language_select_button_confirm, "field 'confirmButton' and method 'onConfirmButtonPressed'");
    target.confirmButton = finder.castView(view, R.id.wts_language_select_button_confirm, "field 'confirmButton'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // confirms once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirmButtonPressed();
      }
    });
  }

  @Override public void reset(T target) {
    target.listView = null;
    target.confirmButton = null;
  }
}
