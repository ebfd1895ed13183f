/*
 * Shows a thank-you screen naming the location that was just set, and reports the get-started
 * press to the hosting context through ThankYouListener. The location name travels in the fragment
 * arguments from newInstance. onActivityCreated copies that name into locationTextView, so the
 * field must already be bound by that callback. The listener is taken from the context on attach
 * and cleared on detach.
 */
package com.lanvevel.android.welcometoscotland.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.geoguides.scotland.R;
import com.lanvevel.android.common.lib.fragments.BaseFragment;

/**
 * The thank you fragment after a location has been set
 */
public class ThankYouFragment extends BaseFragment {
    public static final String TAG = ThankYouFragment.class.getSimpleName();
    private static final String ARGUMENT_LOCATION_NAME = "LocationName";

    @InjectView(R.id.wts_thank_you_text_location)
    protected TextView locationTextView;

    private ThankYouFragment.ThankYouListener delegate;

    /**
     * The listener for this fragment
     */
    public interface ThankYouListener {
        void onGetStartedClicked();
    }

    /**
     * The name goes into the arguments Bundle rather than a field, so it is restored when the
     * system recreates the fragment.
     */
    public static ThankYouFragment newInstance(String location) {
        final ThankYouFragment thankYouFragment = new ThankYouFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_LOCATION_NAME, location);
        thankYouFragment.setArguments(arguments);
        return thankYouFragment;
    }

    // Lifecycle methods

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must implement ThankYouListener, or this cast throws ClassCastException when
        // the fragment attaches.
        delegate = (ThankYouFragment.ThankYouListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wts_fragment_thank_you, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null location given to newInstance comes back as null here, and the text view is left
        // empty.
        locationTextView.setText(getArguments().getString(ARGUMENT_LOCATION_NAME));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        delegate = null;
    }

    // Button click methods

    @OnClick(R.id.wts_thank_you_button_get_started)
    public void onGetStartedButtonPressed() {
        delegate.onGetStartedClicked();
    }
}
