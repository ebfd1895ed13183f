package com.lanvevel.android.welcometoscotland.format;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Window;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.enums.Lang;
import com.lanvevel.android.welcometoscotland.enums.Units;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;
import com.lanvevel.android.welcometoscotland.tasks.DistanceTask;

import java.util.Date;

/**
 * The app's settings, kept in the default shared preferences: language, units, the user's saved
 * location, the last database sync, and the offline map settings. Each key is a string resource
 * (wts_prefs_..._key); writers use {@link #getPrefKey(int)} with {@link #sharedPreferences}.
 */
public class LocationProvider {

    /**
     * Told how a {@link #save(SimpleLocation, LocationSaveCallback)} goes: a new location is
     * written, and the stored items' distances worked out from it, while a progress dialog shows;
     * saving the location already held asks the caller to finish at once.
     */
    public interface LocationSaveCallback {
        /**
         * Nothing had to be saved: the location was the one already held.
         */
        void onFinishRequested();

        /**
         * The save has started; show the progress dialog until onDismissDialog.
         */
        void onShowDialog();

        /**
         * The save is done: the location is written and every stored item's distance is from it.
         */
        void onDismissDialog();
    }

    /**
     * Used until the user has chosen a location: the centre of Edinburgh.
     */
    private static final double DEFAULT_LATITUDE = 55.9533;
    private static final double DEFAULT_LONGITUDE = -3.1883;

    /**
     * The smallest zoom of the offline tiles before any region's tiles have been downloaded.
     */
    private static final long DEFAULT_MAX_OFFLINE_MAP_ZOOM = 14L;

    public final SharedPreferences sharedPreferences;

    private final Context context;

    public LocationProvider(Context context) {
        this.context = context;
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * @param keyResId the string resource naming the preference, e.g. R.string.wts_prefs_lang_key
     * @return the preference's key
     */
    public final String getPrefKey(int keyResId) {
        return context.getString(keyResId);
    }

    /**
     * @return the language chosen by the user, English until one is chosen
     */
    public final Lang getLanguage() {
        String id = sharedPreferences.getString(getPrefKey(R.string.wts_prefs_lang_key), Lang.EN.toString());
        for (Lang lang : Lang.values()) {
            if (lang.toString().equals(id)) {
                return lang;
            }
        }
        return Lang.EN;
    }

    /**
     * @return the units chosen by the user, miles and degrees Celsius until some are chosen
     */
    public final Units getUnits() {
        String id = sharedPreferences.getString(getPrefKey(R.string.wts_prefs_units_key), Units.HYBRID.toString());
        for (Units units : Units.values()) {
            if (units.toString().equals(id)) {
                return units;
            }
        }
        return Units.HYBRID;
    }

    /**
     * @return the location the user last saved, or the default location (never null)
     */
    public final SimpleLocation getLastKnownLocation() {
        String stored = sharedPreferences.getString(getPrefKey(R.string.wts_prefs_location_key), null);
        if (stored != null) {
            return new SimpleLocation(stored);
        }
        return new SimpleLocation(context.getString(R.string.wts_default_location_name), DEFAULT_LATITUDE, DEFAULT_LONGITUDE);
    }

    /**
     * Saves the location as the user's location. A location equal to the one held (same name and
     * place) is not written again, and the callback is asked to finish; otherwise the callback
     * shows its dialog, the location is written, a {@link DistanceTask} works out every stored
     * item's distance from it, and the dialog is dismissed once the distances are stored.
     */
    public final void save(SimpleLocation location, final LocationSaveCallback callback) {
        SimpleLocation current = getLastKnownLocation();
        if (location.toString().equals(current.toString())) {
            callback.onFinishRequested();
            return;
        }
        callback.onShowDialog();
        sharedPreferences.edit().putString(getPrefKey(R.string.wts_prefs_location_key), location.toString()).apply();
        new DistanceTask(new DistanceTask.DistanceListener() {
            @Override
            public void onDistancesCalculated() {
                callback.onDismissDialog();
            }
        }, location.asLocation()).execute();
    }

    /**
     * @return when the database was last synced, or the start of 1970 if never
     */
    public final Date getLastSyncTimestamp() {
        return new Date(sharedPreferences.getLong(getPrefKey(R.string.wts_prefs_db_sync_timestamp_key), 0L));
    }

    /**
     * @return the smallest zoom among the offline map tiles downloaded
     */
    public final long getMaxOfflineMapZoom() {
        return sharedPreferences.getLong(getPrefKey(R.string.wts_prefs_max_offline_map_zoom_key), DEFAULT_MAX_OFFLINE_MAP_ZOOM);
    }

    /**
     * @return whether the user has turned offline maps on (off until then)
     */
    public final boolean useOfflineMaps() {
        return sharedPreferences.getBoolean(getPrefKey(R.string.wts_prefs_use_offline_maps), false);
    }

    /**
     * A modal dialog with a spinner and a "please wait" text.
     *
     * @return the dialog, not yet shown, or null when the activity is already finishing
     */
    public static Dialog createProgressDialog(Activity activity) {
        if (activity.isFinishing()) {
            return null;
        }
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.wts_dialog_progress);
        dialog.setCancelable(false);
        return dialog;
    }
}
