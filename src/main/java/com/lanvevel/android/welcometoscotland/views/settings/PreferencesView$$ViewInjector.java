/*
 * Binds a PreferencesView: the units spinner, the language spinner and the location text view are
 * stored in the target's fields. Each spinner gets an item-selected listener that passes the
 * chosen position to unitsSelected or languageSelected. Clicks on the location text view go
 * through a debouncing listener to locationClicked. reset clears all three fields but leaves the
 * listeners attached.
 */
package com.lanvevel.android.welcometoscotland.views.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class PreferencesView$$ViewInjector<T extends com.lanvevel.android.welcometoscotland.views.settings.PreferencesView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_spinner_measurement_units, "field 'unitsSpinner' and method 'unitsSelected'");
    target.unitsSpinner = finder.castView(view, R.id.wts_spinner_measurement_units, "field 'unitsSpinner'");
    ((AdapterView<?>) view).setOnItemSelectedListener(
      new AdapterView.OnItemSelectedListener() {
        @Override public void onItemSelected(
          AdapterView<?> parent,
          View selectedView,
          int position,
          long id
        ) {
          target.unitsSelected(
            position);
        }

        // A cleared selection is ignored, so the target keeps its last units value.
        @Override public void onNothingSelected(
          AdapterView<?> parent
        ) {
        }
      });
    view = finder.findRequiredView(source, R.id.wts_text_view_location_name, "field 'locationTextView' and method 'locationClicked'");
    target.locationTextView = finder.castView(view, R.id.wts_text_view_location_name, "field 'locationTextView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.locationClicked(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.wts_spinner_language, "field 'languageSpinner' and method 'languageSelected'");
    target.languageSpinner = finder.castView(view, R.id.wts_spinner_language, "field 'languageSpinner'");
    ((AdapterView<?>) view).setOnItemSelectedListener(
      new AdapterView.OnItemSelectedListener() {
        @Override public void onItemSelected(
          AdapterView<?> parent,
          View selectedView,
          int position,
          long id
        ) {
          target.languageSelected(
            position);
        }

        // Also ignored; the last language chosen stays in effect.
        @Override public void onNothingSelected(
          AdapterView<?> parent
        ) {
        }
      });
  }

  @Override public void reset(T target) {
    target.unitsSpinner = null;
    target.locationTextView = null;
    target.languageSpinner = null;
  }
}
