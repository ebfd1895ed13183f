/*
 * Binds OptionSelectionViewHolder's checkbox and option name views from a layout source, and wires
 * a click on each to the holder's handler. reset clears both references so the holder no longer
 * holds the views.
 */
package com.lanvevel.android.welcometoscotland.viewholders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class OptionSelectionViewHolder$$ViewInjector<T extends OptionSelectionViewHolder>
        implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain both views.
    view = finder.findRequiredView(source, R.id.wts_check_box_option_selected, "field 'selectedBox' and method 'checkStateChanged'");
    target.selectedBox = finder.castView(view, R.id.wts_check_box_option_selected, "field 'selectedBox'");
    // By the time this listener runs, the checkbox has already flipped itself, so
    // checkStateChanged reports the new state.
    view.setOnClickListener(
            new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.checkStateChanged();
      }
    }); // end view.setOnClickListener for click
    view = finder.findRequiredView(source, R.id.wts_text_view_option_name, "field 'optionName' and method 'textClicked'");
    target.optionName = finder.castView(view, R.id.wts_text_view_option_name, "field 'optionName'");
    // A click on the name calls textClicked, which toggles the box in code and then reports, so
    // both views end in the same listener call.
    view.setOnClickListener(
            new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.textClicked();
      }
    }); // end view.setOnClickListener for click
  }

  @Override
  public void reset(T target) {
    target.selectedBox = null;
    target.optionName = null;
  }
}
