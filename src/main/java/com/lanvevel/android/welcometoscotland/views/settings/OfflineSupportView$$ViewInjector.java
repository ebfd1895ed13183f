/*
 * Binds an OfflineSupportView: the offline maps checkbox is stored in the target's field, and both
 * it and the download-data text view have their clicks routed through debouncing listeners to the
 * matching target methods. The checkbox uses a click listener, so offlineMapsToggled runs only on
 * taps and not when setChecked is called. reset clears only the checkbox field.
 */
package com.lanvevel.android.welcometoscotland.views.settings;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class OfflineSupportView$$ViewInjector<T extends com.lanvevel.android.welcometoscotland.views.settings.OfflineSupportView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_checkbox_offline_maps, "field 'offlineMapsCheckBox' and method 'offlineMapsToggled'");
    target.offlineMapsCheckBox = finder.castView(view, R.id.wts_checkbox_offline_maps, "field 'offlineMapsCheckBox'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.offlineMapsToggled(
          );
        }
      });
    // The download text view is used only for its click and is kept in no field.
    view = finder.findRequiredView(source, R.id.wts_text_view_download_data, "method 'downloadDataClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.downloadDataClicked(
          );
        }
      });
  }

  @Override public void reset(T target) {
    target.offlineMapsCheckBox = null;
  }
}
