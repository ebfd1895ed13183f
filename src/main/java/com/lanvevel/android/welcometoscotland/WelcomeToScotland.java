package com.lanvevel.android.welcometoscotland;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.geoguides.scotland.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lanvevel.android.welcometoscotland.migration.RealmSchemaMigration;
import com.lanvevel.android.welcometoscotland.enums.Lang;
import com.lanvevel.android.welcometoscotland.helpers.AnalyticsManager;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

public class WelcomeToScotland extends Application {

    public GoogleAnalytics analytics;
    private LocationProvider localePrefs;

    private static WelcomeToScotland instance;

    /**
     * Applies the locale to this context's resources at once and stores lang.toString() under the
     * language key, which onCreate reads back through getLanguage() on the next launch.
     */
    public static void setLanguage(Context context, Lang lang) {
        LocationProvider localePrefs = new LocationProvider(context);
        applyLocale(context.getResources(), lang);
        localePrefs.sharedPreferences.edit().putString(localePrefs.getPrefKey(R.string.wts_prefs_lang_key), lang.toString()).apply();
    }

    /**
     * Returns null until onCreate has run, because instance is only assigned there.
     */
    public static synchronized WelcomeToScotland getInstance() {
        return instance;
    }

    private static void applyLocale(Resources res, Lang lang) {
        Configuration config = res.getConfiguration();
        config.locale = lang.getLocale();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that anything reached from the rest of onCreate can already use
        // getInstance().
        instance = this;
        localePrefs = new LocationProvider(this);
        analytics = GoogleAnalytics.getInstance(this);
        AnalyticsManager.initialize(instance);
        AnalyticsManager.getInstance().getTracker(AnalyticsManager.TrackerType.APP);

        CrashlyticsCore core = new CrashlyticsCore.Builder()
                .disabled(false)
                .build();

        Fabric.with(this, new Crashlytics.Builder().core(core).build());

        // Apply the locale saved in prefs
        // The saved locale is only applied when it differs from the current one, which avoids an
        // updateConfiguration call on every launch.
        if (!getResources().getConfiguration().locale.equals(localePrefs.getLanguage().getLocale())) {
            applyLocale(getResources(), localePrefs.getLanguage());
        }

        // Realm database file, schema version 5, seeded from the bundled asset of the same name
        RealmConfiguration config = new RealmConfiguration.Builder(this)
                .name("wtsrealm.realm")
                .schemaVersion(5)
                // RealmSchemaMigration brings files stored at version 3 or 4 up to the version 5
                // set above.
                .assetFile(this, "wtsrealm.realm")
                .migration(new RealmSchemaMigration())
                .build();
        Realm.setDefaultConfiguration(config);
    }


    /**
     * "&cd" is the Analytics screen-name parameter. Every hit also carries the current language
     * name.
     */
    public final void trackScreen(String screenName) {
        Tracker tracker = getTracker();
        tracker.set("&cd", screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().setCustomDimension(1, localePrefs.getLanguage().name()).build());
        analytics.dispatchLocalHits();
    }

    /**
     * "&ec", "&ea" and "&el" are the Analytics event category, action and label.
     */
    public final void trackEvent(String category, String action, String label) {
        Tracker tracker = getTracker();
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        eventBuilder.set("&ec", category);
        eventBuilder.set("&ea", action);
        eventBuilder.set("&el", label);
        tracker.send(eventBuilder.setCustomDimension(1, localePrefs.getLanguage().name()).build());
    }

    /**
     * Always fetches the APP tracker from AnalyticsManager, not through the public analytics field.
     */
    private synchronized Tracker getTracker() {
        return AnalyticsManager.getInstance().getTracker(AnalyticsManager.TrackerType.APP);
    }

}
