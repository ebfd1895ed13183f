/*
 * Injects the one text view of a main menu row into MainMenuItemViewHolder.textView after checking
 * that its id exists and its type fits. reset sets that field back to null.
 */
package com.lanvevel.android.welcometoscotland.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class MainMenuItemViewHolder$$ViewInjector<T extends MainMenuItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_list_item_main_menu_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.wts_list_item_main_menu_text, "field 'textView'");
  }

  @Override public void reset(T target) {
    target.textView = null;
  }
}
