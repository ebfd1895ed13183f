/*
 * Offers a choice between setting a location and declining, forwarding each button tap to the
 * hosting activity through LocationChoiceListener. The activity is captured in onAttach and
 * released in onDetach, and the two click methods are bound to their buttons by id.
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

public class DefaultLocationFragment extends BaseFragment {

    public static final String TAG = DefaultLocationFragment.class.getSimpleName();

    public interface LocationChoiceListener {
        void onSetLocationPressed();

        void onNoThanksPressed();
    }

    private LocationChoiceListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement LocationChoiceListener, or this cast throws
        // ClassCastException.
        listener = (LocationChoiceListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wts_fragment_default_location, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick(R.id.wts_default_location_button_no_thanks)
    public void onNoThanksButtonPressed() {
        listener.onNoThanksPressed();
    }

    @OnClick(R.id.wts_default_location_button_set_location)
    public void onSetLocationButtonPressed() {
        listener.onSetLocationPressed();
    }

}
