/*
 * A settings panel for measurement units, a user-set location and language. refreshSettings reads
 * the stored values through LocationProvider and shows them in two spinners and a text view, and
 * the selection handlers write the user's choices back. Units are saved straight to shared
 * preferences, while a language change goes through the application class and is then reported to
 * an optional listener. Tapping the location opens a search screen, and refreshSettings can be
 * called again to redisplay the stored values.
 */
package com.lanvevel.android.welcometoscotland.views.settings;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.WelcomeToScotland;
import com.lanvevel.android.welcometoscotland.activities.SearchLocationActivity;
import com.lanvevel.android.welcometoscotland.enums.Lang;
import com.lanvevel.android.welcometoscotland.enums.Units;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;

public class PreferencesView extends LinearLayout {

    @InjectView (R.id.wts_spinner_measurement_units) protected Spinner unitsSpinner;
    @InjectView (R.id.wts_spinner_language) protected Spinner languageSpinner;
    @InjectView (R.id.wts_text_view_location_name) protected TextView locationTextView;
    /**
     * These hold copies of the last values read or chosen; the language is checked against the
     * stored one before any change is applied.
     */
    private Lang language;
    private Units units;
    private SimpleLocation location;

    /**
     * Optional; while it is null, language changes are applied without notifying anyone.
     */
    private LanguageChangeListener delegate;

    public PreferencesView (Context context) {
        this (context, null);
    }

    public PreferencesView (Context context, AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public PreferencesView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView ();
    }

    @TargetApi (Build.VERSION_CODES.LOLLIPOP)
    public PreferencesView (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView ();
    }

    private void initView () {
        inflate (getContext(), R.layout.wts_view_preferences, this);
        ButterKnife.inject (this);
        refreshSettings();
    }

    /**
     * It runs from the constructors through initView, and because it is final, no subclass
     * override can run on a half-built object.
     */
    public final void refreshSettings () {
        LocationProvider locationProvider = new LocationProvider (getContext());

        units = locationProvider.getUnits();
        location = locationProvider.getLastKnownLocation();
        language = locationProvider.getLanguage();

        // measurement units
        setUpSpinner (
                unitsSpinner,
                Units.names (getContext()),
                getResources().getString (units.getNameResource())
        );

        // user-set location
        if (location == null) {
            locationTextView.setText ("");
        }
        else {
            locationTextView.setText (location.getName());
        }

        // Checks the text actually shown, so the hint appears both when no location is stored and
        // when the stored location's name is empty or null.
        if (TextUtils.isEmpty (locationTextView.getText())) {
            // set hint if there's no location
            locationTextView.setHint (getResources().getString (R.string.wts_current_location_hint));
        }

        // language
        setUpSpinner (
                languageSpinner,
                Lang.names (getContext()),
                getResources().getString (language.getNameResource())
        );

    }

    public void setDelegate (LanguageChangeListener delegate) {
        this.delegate = delegate;
    }

    /**
     * Builds a fresh adapter over values, replacing the spinner's old one, and selects the entry
     * equal to itemToSelect; getPosition gives -1 when that name is not among values.
     */
    private void setUpSpinner (Spinner spinner, String[] values, String itemToSelect) {
        ArrayAdapter<String> adapter = new ArrayAdapter<> (
                getContext(),
                R.layout.wts_spinner_item_settings,
                values
        );
        adapter.setDropDownViewResource (R.layout.wts_spinner_dropdown_settings);

        int selectedIndex = adapter.getPosition (itemToSelect);
        spinner.setAdapter (adapter);
        spinner.setSelection (selectedIndex);
    }

    @OnItemSelected (R.id.wts_spinner_measurement_units)
    protected void unitsSelected (int index) {
        units = Units.values()[index];
        LocationProvider locationProvider = new LocationProvider (getContext());
        locationProvider.sharedPreferences.edit()
                .putString (locationProvider.getPrefKey (R.string.wts_prefs_units_key), units.toString())
                .apply();
    }

    @OnClick (R.id.wts_text_view_location_name)
    protected void locationClicked () {
        getContext().startActivity (SearchLocationActivity.createIntent (getContext()));
    }

    @OnItemSelected (R.id.wts_spinner_language)
    protected void languageSelected (int index) {
        language = Lang.values()[index];

        LocationProvider locationProvider = new LocationProvider (getContext());

        // Picking the language already stored, as happens when refreshSettings restores the
        // spinner, changes nothing and does not notify the delegate.
        if (language != locationProvider.getLanguage()) {
            WelcomeToScotland.setLanguage (getContext(), language);
            if (delegate != null) {
                delegate.onLanguageChanged();
            }
        }
    }

    public interface LanguageChangeListener {
        void onLanguageChanged ();
    }
}
