/*
 * Binds the search field and loading indicator of SearchView and connects the clear icon to
 * clearClick through a debouncing listener. Only the search field is cast to its field's type; the
 * loading indicator is stored as a plain view. The clear icon is not stored at all. reset nulls
 * the two stored fields.
 */
package com.lanvevel.android.welcometoscotland.views;

import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class SearchView$$ViewInjector<T extends SearchView> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_edit_text_search, "field 'editText'");
    target.editText = finder.castView(view, R.id.wts_edit_text_search, "field 'editText'");
    view = finder.findRequiredView(source, R.id.wts_icon_loading_suggestions, "field 'loadingProgress'");
    target.loadingProgress = view;
    view = finder.findRequiredView(source, R.id.wts_icon_clear_search, "method 'clearClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.editText = null;
    target.loadingProgress = null;
  }
}
