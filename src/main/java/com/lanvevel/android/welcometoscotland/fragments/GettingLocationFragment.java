/*
 * Shows a waiting screen while a location is sought and, 15 seconds after its view is created,
 * tells the host activity that time ran out. The host is held as a LocationTimeoutListener from
 * attach to detach. The delayed callback fires only while a host is attached and not finishing.
 */
package com.lanvevel.android.welcometoscotland.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.geoguides.scotland.R;
import com.lanvevel.android.common.lib.fragments.BaseFragment;

public class GettingLocationFragment extends BaseFragment {

    /**
     * 15 * 1000 = 15000 milliseconds, the delay handed to postDelayed.
     */
    private static final long TIME_TO_FIND_LOCATION = 15 * 1000;

    public static final String TAG = GettingLocationFragment.class.getSimpleName();

    private LocationTimeoutListener delegate;

    public interface LocationTimeoutListener {

        void onLocationTimeout();

        boolean isFinishing();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement LocationTimeoutListener, otherwise this cast throws
        // ClassCastException.
        delegate = (LocationTimeoutListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.wts_fragment_getting_location, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clearing the delegate turns a timeout that is still pending into a no-op.
        delegate = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checking isFinishing keeps the timeout from reaching an activity that is already
                // closing.
                if (delegate != null && !delegate.isFinishing()) {
                    delegate.onLocationTimeout();
                }
            }
        }, TIME_TO_FIND_LOCATION);
    }

}
