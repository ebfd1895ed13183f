/*
 * Shows a screen telling the user they are outside the UK, with two buttons whose clicks are
 * forwarded to the hosting activity through OutsideUkListener. The generated injector wires the
 * buttons to the two handler methods. The activity is taken as the listener in onAttach and
 * released in onDetach, so clicks reach it only while the fragment is attached.
 */
package com.lanvevel.android.welcometoscotland.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.geoguides.scotland.R;
import com.lanvevel.android.common.lib.fragments.BaseFragment;

/**
 * Alerts the user that they are outside the UK
 */
public class OutsideUkFragment extends BaseFragment {
    public static final String TAG = OutsideUkFragment.class.getSimpleName();

    private OutsideUkFragment.OutsideUkListener delegate;

    /**
     * The listener for this fragment
     */
    public interface OutsideUkListener {
        void onSetLocationClicked();
        void onNoThanksClicked();
    }

    // Lifecycle methods

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OutsideUkListener, or this cast throws
        // ClassCastException when the fragment attaches.
        delegate = (OutsideUkListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.wts_fragment_outside_uk, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the reference so this fragment no longer holds the detached activity.
        delegate = null;
    }

    // Button click methods

    @OnClick(R.id.wts_outside_uk_button_no_thanks)
    public void onNoThanksButtonPressed() {
        delegate.onNoThanksClicked();
    }

    @OnClick(R.id.wts_outside_uk_button_set_location)
    public void onSetLocationButtonPressed() {
        delegate.onSetLocationClicked();
    }
}
