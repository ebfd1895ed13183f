/*
 * Binds the thank-you layout to a ThankYouFragment. inject stores the location text view, cast to
 * its declared type, in the target's locationTextView field. It also routes clicks on the
 * get-started button to onGetStartedButtonPressed through a debouncing listener. reset nulls the
 * field so the view is not kept after unbinding.
 */
package com.lanvevel.android.welcometoscotland.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class ThankYouFragment$$ViewInjector<T extends ThankYouFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wts_thank_you_text_location, "field 'locationTextView'");
        target.locationTextView = finder.castView(view, R.id.wts_thank_you_text_location, "field 'locationTextView'");
        view = finder.findRequiredView(source, R.id.wts_thank_you_button_get_started, "method 'onGetStartedButtonPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onGetStartedButtonPressed();
            }
        });
    }

    @Override public void reset(T target) {
        target.locationTextView = null;
    }
}
