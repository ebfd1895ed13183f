/*
 * Lets the user open the system location settings and then continue, reporting whether location is
 * on at that moment. The button image is refreshed from LocationService.isLocationEnabled on every
 * resume. This way it reflects any change made in settings once the user comes back. On Android M
 * and newer the switch layout is hidden. The host activity receives onContinue through the
 * delegate held between attach and detach.
 */
package com.lanvevel.android.welcometoscotland.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.geoguides.scotland.R;
import com.lanvevel.android.common.lib.fragments.BaseFragment;
import com.lanvevel.android.welcometoscotland.services.LocationService;

public class LocationServicesFragment extends BaseFragment {

    public static final String TAG = LocationServicesFragment.class.getSimpleName();

    private LocationServicesListener delegate;

    @InjectView(R.id.wts_location_services_button_location)
    protected ImageButton locationServicesButton;

    @InjectView(R.id.wts_location_services_layout_switch)
    protected RelativeLayout switchLayout;

    public interface LocationServicesListener {

        void onContinue(boolean locationEnabled);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement LocationServicesListener, otherwise this cast throws
        // ClassCastException.
        delegate = (LocationServicesListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.wts_fragment_location_services, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Build.VERSION_CODES.M is API level 23, so the layout stays visible only below that
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            switchLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume, including the return from the settings screen opened by the
        // location button.
        if (isLocationEnabled()) {
            locationServicesButton.setImageResource(R.drawable.wts_location_services_button_on);
        } else {
            locationServicesButton.setImageResource(R.drawable.wts_location_services_button_off);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        delegate = null;
    }

    @OnClick(R.id.wts_location_services_button_location)
    protected void onLocationServicesButtonPressed() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Starts the settings screen from the host activity. The new state is picked up in
        // onResume rather than through a result callback.
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.wts_location_services_button_continue)
    protected void onContinueButtonPressed() {
        // Reads the state afresh at the moment of the tap instead of relying on the image shown on
        // the button.
        delegate.onContinue(isLocationEnabled());
    }

    private boolean isLocationEnabled() {
        return LocationService.isLocationEnabled(getActivity());
    }

}
