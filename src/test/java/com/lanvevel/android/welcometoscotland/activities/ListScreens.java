package com.lanvevel.android.welcometoscotland.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.format.LocationProvider;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

/** Shared set-up for the list screens' tests: saved location, sync date, waiting on the stub server. */
final class ListScreens {

    private ListScreens() {
    }

    /**
     * Saves the user's location and marks the data as synced now, so no background download starts.
     * Also lets clicks through again: ButterKnife's debouncing listener re-enables clicks from a
     * post on the clicked view, which is lost when an earlier test ends right after a click.
     */
    static void prepare(String name, double latitude, double longitude) throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Context context = RuntimeEnvironment.getApplication();
        new LocationProvider(context).sharedPreferences.edit()
                .putString(context.getString(R.string.wts_prefs_location_key), new SimpleLocation(name, latitude, longitude).toString())
                .putLong(context.getString(R.string.wts_prefs_db_sync_timestamp_key), System.currentTimeMillis())
                .commit();
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
    }
}
