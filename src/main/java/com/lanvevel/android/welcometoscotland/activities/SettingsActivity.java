/*
 * Shows the app's settings screen. onCreate inflates the layout, sets up the titled toolbar and
 * registers itself as the preferences view's delegate. Each resume logs a screen view and reloads
 * the shown settings, and a language change reported by the view restarts the activity.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.WelcomeToScotland;
import com.lanvevel.android.welcometoscotland.views.settings.PreferencesView;

/**
 * Activity providing the user settings for the app
 */
public class SettingsActivity extends BaseDownloadActivity implements PreferencesView.LanguageChangeListener {

    @InjectView(R.id.wts_toolbar) protected Toolbar toolbar;
    @InjectView(R.id.wts_view_preferences) protected PreferencesView preferenceView;

    public static Intent createIntent(final Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wts_activity_settings);
        setupToolbar(toolbar, R.string.wts_title_settings);
        // Registering as delegate is what lets the preferences view call onLanguageChanged.
        preferenceView.setDelegate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        WelcomeToScotland.getInstance().trackScreen(getString(R.string.wts_settings_screen));

        // Runs on every resume, so the view shows the current values each time the screen returns
        // to the foreground.
        preferenceView.refreshSettings();
    }

    @Override
    public final void onLanguageChanged() {
        // Passes the restart to the inherited restartActivity.
        restartActivity();
    }
}
