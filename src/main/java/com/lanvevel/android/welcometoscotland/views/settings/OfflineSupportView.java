/*
 * A settings panel for offline support. On creation it reads whether offline maps are in use and
 * ticks the checkbox to match. Each tap flips that state, logs an analytics event and writes the
 * new value to shared preferences, while the download text opens the data download screen.
 * offlineMapsEnabled mirrors the checkbox and is the value that gets saved.
 */
package com.lanvevel.android.welcometoscotland.views.settings;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.WelcomeToScotland;
import com.lanvevel.android.welcometoscotland.activities.DownloadDataActivity;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;

import java.util.Locale;

public class OfflineSupportView extends RelativeLayout {

    @InjectView (R.id.wts_checkbox_offline_maps) protected CheckBox offlineMapsCheckBox;
    private boolean offlineMapsEnabled;

    public OfflineSupportView (Context context) {
        this (context, null);
    }

    public OfflineSupportView (Context context, AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public OfflineSupportView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView ();
    }

    @TargetApi (Build.VERSION_CODES.LOLLIPOP)
    public OfflineSupportView (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView ();
    }

    private void initView () {
        inflate (getContext(), R.layout.wts_view_offline_support, this);
        ButterKnife.inject (this);
        // setChecked fires no click, so restoring the stored flag here neither runs
        // offlineMapsToggled nor writes anything back.
        offlineMapsEnabled = new LocationProvider (getContext()).useOfflineMaps();
        offlineMapsCheckBox.setChecked (offlineMapsEnabled);
    }

    @OnClick (R.id.wts_text_view_download_data)
    public void downloadDataClicked () {
        getContext().startActivity (DownloadDataActivity.newIntent (getContext()));
    }

    @OnClick (R.id.wts_checkbox_offline_maps)
    public void offlineMapsToggled () {
        // Flips the cached flag instead of reading the checkbox, so the saved value matches the
        // box only while both start in step, which initView ensures.
        offlineMapsEnabled = !offlineMapsEnabled;
        WelcomeToScotland.getInstance().trackEvent (
                getContext().getString (R.string.wts_offline_map_use_category),
                String.format (Locale.UK, getContext().getString (R.string.wts_offline_map_use_action), "" + offlineMapsEnabled),
                getContext().getString (R.string.wts_settings_label)
        );
        LocationProvider locationProvider = new LocationProvider (getContext());
        // apply() writes to disk asynchronously, but the in-memory preferences hold the new value
        // at once.
        locationProvider.sharedPreferences.edit()
                .putBoolean (locationProvider.getPrefKey (R.string.wts_prefs_use_offline_maps), offlineMapsEnabled)
                .apply();
    }
}
