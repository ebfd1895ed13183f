/*
 * Binds the two buttons of the outside-UK layout to handler methods on an OutsideUkFragment.
 * inject finds each view by id and attaches a DebouncingOnClickListener that calls the matching
 * method on the target. Nothing is stored on the target, so reset has nothing to clear.
 */
package com.lanvevel.android.welcometoscotland.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class OutsideUkFragment$$ViewInjector<T extends OutsideUkFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is not in source, and the description string is used in
        // that error.
        view = finder.findRequiredView(source, R.id.wts_outside_uk_button_no_thanks, "method 'onNoThanksButtonPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onNoThanksButtonPressed();
            }
        });
        view = finder.findRequiredView(source, R.id.wts_outside_uk_button_set_location, "method 'onSetLocationButtonPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onSetLocationButtonPressed();
            }
        });
    }

    @Override public void reset(T target) {
    }
}
